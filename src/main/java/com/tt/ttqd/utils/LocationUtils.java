package com.tt.ttqd.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * One location fix through AMap. Every result reaches the listener on the main thread; a failed
 * one has an empty city.
 */
public class LocationUtils {

    public static void initLocation(Context context, AMapLocationListener listener) {
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        client.setLocationListener(aMapLocation -> {
            if (aMapLocation.getErrorCode() != 0) {
                Log.e("LocationUtils", "定位失败 " + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
            listener.onLocationChanged(aMapLocation);
        });
        client.startLocation();
    }
}
