// Stand-in for the AMap location SDK (a GPS device, not runnable here): receives the client's fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
