// Stand-in for AMap location's client (com.amap.api:location, not served), the device's location
// service. The device's position is given by System property tt.location.city (the city it is
// in). startLocation() makes one fix and reports it on the main thread: that city, or without the
// property a failure (error code 12 as "no fix", empty city), FIX_DELAY_MS after the start as a
// device's first fix comes.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AMapLocationClient {

    private static final long FIX_DELAY_MS = 1500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        String city = System.getProperty("tt.location.city");
        AMapLocation location = TextUtils.isEmpty(city)
                ? new AMapLocation("", 12, "定位失败")
                : new AMapLocation(city, 0, "success");
        mHandler.postDelayed(() -> {
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }, FIX_DELAY_MS);
    }
}
