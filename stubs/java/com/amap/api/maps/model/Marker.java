// Stand-in for the AMap map SDK (a renderer, not served here): a marker the map holds and draws.
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;
    private boolean visible = true;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }
}
