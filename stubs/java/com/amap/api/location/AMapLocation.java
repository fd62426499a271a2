// Stand-in for the AMap location SDK (a GPS device, not runnable here): one fix. It carries no
// address: the stand-in has no geocoder, so city, city code and address are empty.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_TYPE_GPS = 1;

    int locationType;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getLocationType() {
        return locationType;
    }

    /** A replayed fix never fails. */
    public int getErrorCode() {
        return 0;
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
