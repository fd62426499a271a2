// Stand-in for the AMap map SDK's TextureMapView (a renderer, not served here): a FrameLayout whose
// own drawing is its AMap's lines, markers and my-location dot around the camera target.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class TextureMapView extends FrameLayout {
    private static final String KEY_CAMERA = "com.amap.api.maps.camera";
    private final AMap map = new AMap(this);

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera kept by onSaveInstanceState. */
    public final void onCreate(Bundle savedInstanceState) {
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (c != null) {
            map.camera = new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4]);
        }
    }

    /** Drawing follows invalidate(), so there is nothing to resume or pause. */
    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onSaveInstanceState(Bundle outState) {
        CameraPosition c = map.camera;
        outState.putDoubleArray(KEY_CAMERA, new double[]{c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing});
    }

    /** Stops the my-location layer and its location feed. */
    public final void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        map.draw(canvas, getWidth(), getHeight());
    }
}
