// Stand-in for the AMap trace client (a track-correction server, not reachable here): one raw point
// handed to the correction.
package com.amap.api.trace;

public class TraceLocation {
    private final double latitude, longitude;
    private final float speed, bearing;
    private final long time;

    public TraceLocation(double latitude, double longitude, float speed, float bearing, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.bearing = bearing;
        this.time = time;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude + "," + speed + "," + bearing + "," + time;
    }
}
