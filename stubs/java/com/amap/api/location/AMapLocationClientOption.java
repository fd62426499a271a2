// Stand-in for the AMap location SDK (a GPS device, not runnable here): how often and how many
// fixes a client delivers. Every mode reads the same track file, so the mode changes nothing.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {Battery_Saving, Device_Sensors, Hight_Accuracy}

    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    /** The app only ever asks for continuous fixes, so single-fix mode is not replayed. */
    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    /** Only for single fixes, which the replay hands out as they come anyway. */
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }

    long getInterval() {
        return interval;
    }
}
