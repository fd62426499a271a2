// Stand-in for the AMap map SDK (a renderer, not served here): the map of a TextureMapView. It keeps
// the camera, the lines and markers and the my-location layer, and draws them in Web Mercator
// around the camera target on a plain background (no tiles).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final TextureMapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<PolylineOptions> lines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Feed feed = new Feed();
    CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 10, 0, 0);
    private MyLocationStyle style = new MyLocationStyle();
    private LocationSource locationSource;
    private AMapLocationClient ownClient;
    private boolean myLocationEnabled;
    private Location myLocation;
    private OnMyLocationChangeListener myLocationChangeListener;

    AMap(TextureMapView view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        int[] size = size();
        camera = update.apply(camera, size[0], size[1]);
        view.invalidate();
    }

    /**
     * Returns nothing in this stub, unlike AMap, whose addPolyline returns the Polyline it adds.
     * The options object itself is kept and drawn on each redraw.
     */
    public void addPolyline(PolylineOptions options) {
        lines.add(options);
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** The markers whose point lies inside the map's rectangle, shown or hidden. */
    public List<Marker> getMapScreenMarkers() {
        int[] size = size();
        List<Marker> result = new ArrayList<>();
        for (Marker m : markers) {
            float[] p = toScreen(m.getPosition(), size[0], size[1]);
            if (p[0] > -1 && p[0] < size[0] + 1 && p[1] > -1 && p[1] < size[1] + 1) {
                result.add(m);
            }
        }
        return result;
    }

    /** Removes every line and marker; the my-location layer stays. */
    public void clear() {
        lines.clear();
        markers.clear();
        view.invalidate();
    }

    /** The stand-in loads no tiles, so there is no cache to drop. */
    public void removecache() {
    }

    public void reloadMap() {
        view.invalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.style = style;
        view.invalidate();
    }

    public MyLocationStyle getMyLocationStyle() {
        return style;
    }

    public void setLocationSource(LocationSource source) {
        boolean on = myLocationEnabled;
        setMyLocationEnabled(false);
        locationSource = source;
        setMyLocationEnabled(on);
    }

    /**
     * Turns the my-location layer on: the location source set by setLocationSource is activated,
     * or, without one, the map runs its own location client.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled && locationSource != null) {
            locationSource.activate(feed);
        } else if (enabled) {
            ownClient = new AMapLocationClient(view.getContext());
            ownClient.setLocationOption(new AMapLocationClientOption().setInterval(style.getInterval()));
            ownClient.setLocationListener(feed);
            ownClient.startLocation();
        } else if (ownClient != null) {
            ownClient.onDestroy();
            ownClient = null;
        } else if (locationSource != null) {
            locationSource.deactivate();
        }
        view.invalidate();
    }

    /** The last location the my-location layer was given; null before the first one. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    /** Delivers the map's own drawing, at its size (the screen's before layout), on the main looper. */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        int[] size = size();
        final Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), size[0], size[1]);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onMapScreenShot(bitmap, 1);
            }
        });
    }

    void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(0xFFF2EFE9);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (PolylineOptions line : lines) {
            Path path = new Path();
            for (LatLng point : line.getPoints()) {
                float[] p = toScreen(point, width, height);
                if (path.isEmpty()) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : markers) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            float[] p = toScreen(marker.getPosition(), width, height);
            BitmapDescriptor icon = marker.getIcon();
            if (icon != null) {
                // Anchored at the middle of the image's bottom edge.
                canvas.drawBitmap(icon.getBitmap(), p[0] - icon.getBitmap().getWidth() / 2f, p[1] - icon.getBitmap().getHeight(), paint);
            } else {
                paint.setColor(0xFFE53935);
                canvas.drawCircle(p[0], p[1], 12, paint);
            }
        }
        if (myLocationEnabled && myLocation != null && style.isMyLocationShowing()) {
            float[] p = toScreen(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), width, height);
            double metresPerPixel = 40075016.686 * Math.cos(Math.toRadians(myLocation.getLatitude())) / scale(camera.zoom);
            float radius = (float) (myLocation.getAccuracy() / metresPerPixel);
            paint.setColor(style.getRadiusFillColor());
            canvas.drawCircle(p[0], p[1], radius, paint);
            if (style.getStrokeWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(style.getStrokeWidth());
                paint.setColor(0xFF2F6FE4);
                canvas.drawCircle(p[0], p[1], radius, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p[0], p[1], 14, paint);
            paint.setColor(0xFF2F6FE4);
            canvas.drawCircle(p[0], p[1], 10, paint);
        }
    }

    /** The view's size, or the screen's while the view has not been laid out. */
    int[] size() {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            return new int[]{view.getWidth(), view.getHeight()};
        }
        Context context = view.getContext();
        return new int[]{context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels};
    }

    /**
     * Ignores the camera's tilt and bearing, so this stub always draws the map flat and north-up.
     * AMap instead rotates and tilts the map to match the camera.
     */
    private float[] toScreen(LatLng point, int width, int height) {
        float zoom = camera.zoom;
        return new float[]{
                (float) (worldX(point.longitude, zoom) - worldX(camera.target.longitude, zoom) + width / 2.0),
                (float) (worldY(point.latitude, zoom) - worldY(camera.target.latitude, zoom) + height / 2.0)};
    }

    static float clampZoom(float zoom) {
        return Math.max(3f, Math.min(20f, zoom));
    }

    static double scale(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double worldX(double longitude, float zoom) {
        return (longitude + 180) / 360 * scale(zoom);
    }

    static double worldY(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale(zoom);
    }

    static double longitudeOf(double x, float zoom) {
        return x / scale(zoom) * 360 - 180;
    }

    static double latitudeOf(double y, float zoom) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale(zoom)))));
    }

    /** Takes each location for the my-location layer, from a LocationSource or the map's own client. */
    private final class Feed implements LocationSource.OnLocationChangedListener, AMapLocationListener {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
            if (style.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE) {
                camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()),
                        camera.zoom, camera.tilt, camera.bearing);
            }
            if (myLocationChangeListener != null) {
                myLocationChangeListener.onMyLocationChange(location);
            }
            view.invalidate();
        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            onLocationChanged((Location) location);
        }
    }
}
