// Stand-in for the AMap map SDK (a renderer, not served here): a camera change that AMap.moveCamera
// applies at once.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    /** The camera after this update, for a map of width x height pixels. */
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
