// Stand-in for the AMap location SDK (a GPS device, not runnable here): one fix. It carries no
// address: the stand-in has no geocoder, so city, city code and address are empty.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_TYPE_GPS = 1;

    int locationType;
    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getLocationType() {
        return locationType;
    }

    /** 0 unless set: a replayed fix never fails. */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getAddress() {
        return "";
    }
}
