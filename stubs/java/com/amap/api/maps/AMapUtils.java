// Stand-in for the AMap map SDK (a renderer, not served here): distance between two points, handed
// on to Android's own WGS84 geodesic (Location.distanceBetween).
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

public final class AMapUtils {
    /** Metres along the ellipsoid; 0 when a point is missing. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return 0f;
        }
        float[] result = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
        return result[0];
    }
}
