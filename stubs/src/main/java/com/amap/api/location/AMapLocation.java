// Stand-in for AMap location's result (com.amap.api:location, not served), a device service.
// A failed fix has a non-zero error code and an empty city.
package com.amap.api.location;

public class AMapLocation {

    private final String mCity;
    private final int mErrorCode;
    private final String mErrorInfo;

    AMapLocation(String city, int errorCode, String errorInfo) {
        mCity = city;
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    public String getCity() {
        return mCity;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }
}
