// Stand-in for the AMap map SDK (a renderer, not served here): builds camera updates.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(position.target, AMap.clampZoom(position.zoom), position.tilt, position.bearing);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, AMap.clampZoom(zoom), current.tilt, current.bearing);
            }
        };
    }

    /**
     * Frames bounds inside the map less the paddings, in the SDK's order: left, right, top, bottom.
     * A null bounds leaves the camera where it is.
     */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int paddingLeft,
                                                   final int paddingRight, final int paddingTop, final int paddingBottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                if (bounds == null) {
                    return current;
                }
                // Sizes at zoom 0, where the whole world is 256 pixels wide.
                double x1 = AMap.worldX(bounds.southwest.longitude, 0), x2 = AMap.worldX(bounds.northeast.longitude, 0);
                double y1 = AMap.worldY(bounds.northeast.latitude, 0), y2 = AMap.worldY(bounds.southwest.latitude, 0);
                double w = Math.max(1, width - paddingLeft - paddingRight);
                double h = Math.max(1, height - paddingTop - paddingBottom);
                double zoom = Math.min(log2(w / Math.max(x2 - x1, 1e-9)), log2(h / Math.max(y2 - y1, 1e-9)));
                float z = AMap.clampZoom((float) zoom);
                double scale = Math.pow(2, z);
                // The box's centre goes to the centre of the padded rectangle.
                double cx = (x1 + x2) / 2 * scale - (paddingLeft - paddingRight) / 2.0;
                double cy = (y1 + y2) / 2 * scale - (paddingTop - paddingBottom) / 2.0;
                LatLng target = new LatLng(AMap.latitudeOf(cy, z), AMap.longitudeOf(cx, z));
                return new CameraPosition(target, z, current.tilt, current.bearing);
            }
        };
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
