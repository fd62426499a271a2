/*
 * Shows an AMap map of the user's own position and draws the path taken as blue line segments.
 * onViewCreated starts an AMapLocationClient whose listener gets each fix. It then sets up the
 * TextureMapView with a location dot refreshed every 1000 ms, turns off the compass and the
 * scroll, rotate and tilt gestures, and keeps the zoom buttons. Each callback reads the position
 * from the map's own location layer, not from the fix it was given, moves the camera there once
 * and joins it to the previous point with a polyline. Lifecycle overrides pass resume, pause,
 * saved state and destroy on to the map view, and onDestroy also destroys the location client.
 */
package cn.dalbevia.yixing.activity.tab.fragment.yixing;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.YxApplication;
import cn.dalbevia.yixing.activity.tab.fragment.base.TabFragment;
import cn.dalbevia.yixing.activity.tab.view.yixing.YiXingPersonalViewDelegate;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends TabFragment<YiXingPersonalViewDelegate> {

    TextureMapView mapView;

    @Override
    public String getTitle() {
        return "毅行";
    }


    /**
     * Zoom level for the single camera move to the first known position.
     */
    int zoomTo = 15;
    /**
     * Last point of the drawn track; 0,0 together means no point yet, so the first reading only
     * seeds it.
     */
    double lastLatitude;
    double lastlongitude;


    public AMapLocationClient mLocationClient = null;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLocationClient = new AMapLocationClient(YxApplication.getInstance());
        mLocationClient.setLocationListener(mAMapLocationListener);
        // Fixes go to mAMapLocationListener, which draws nothing until the map's location layer
        // also has a position.
        mLocationClient.startLocation();


        mapView = getView(R.id.map);
        AMap aMap = mapView.getMap();
        // The map view needs its creation call and saved state before use; the later lifecycle
        // overrides pass on the rest.
        mapView.onCreate(savedInstanceState);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location dot on the map is refreshed every 1000 ms.
        myLocationStyle.interval(1000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
            }
        });
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(true);
        mUiSettings.setZoomPosition(1);
        mUiSettings.setCompassEnabled(false);//指南针
        // With scrolling off, the user cannot pan the view away from the shown position.
        mUiSettings.setScrollGesturesEnabled(false);//滑动
        mUiSettings.setRotateGesturesEnabled(false);//旋转
        mUiSettings.setTiltGesturesEnabled(false);//3D角度
    }

    /**
     * Set after the first camera move so that later fixes do not move the camera again.
     */
    boolean isMoveCamera = false;

    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            LogUtils.i("dev 1215 amapLocation");

            if (amapLocation != null) {
                LogUtils.i("dev 1215 amapLocation.getCity():" + amapLocation.getCity());
                LogUtils.i("dev 1215 amapLocation.getCityCode():" + amapLocation.getCityCode());
                LogUtils.i("dev 1215 amapLocation.getAddress():" + amapLocation.getAddress());
                LogUtils.i("dev 1215 amapLocation.getLatitude():" + amapLocation.getLatitude());
                LogUtils.i("dev 1215 amapLocation.getLongitude():" + amapLocation.getLongitude());


                // Both the map and its location layer must have a position; until then, even a
                // valid amapLocation neither moves the camera nor draws.
                if (mapView != null&&mapView.getMap()!=null&&mapView.getMap().getMyLocation()!=null) {
                    // 首次定位时把镜头移到当前位置
                    if (!isMoveCamera) {
                        isMoveCamera = true;

                        LatLng loc = new LatLng(mapView.getMap().getMyLocation().getLatitude(),mapView.getMap().getMyLocation().getLongitude());
                        // Centres on the position at zoom 15 with tilt and bearing both 0.
                        CameraPosition cameraPosition = new CameraPosition(loc, zoomTo, 0, 0);
                        mapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }
                    double currentLatitude = mapView.getMap().getMyLocation().getLatitude();
                    double currentlongitude= mapView.getMap().getMyLocation().getLongitude();
                    // 位置变化时从上次位置画一段轨迹线
                    if (lastLatitude == 0 && lastlongitude == 0) {
                        lastLatitude = currentLatitude;
                        lastlongitude = currentlongitude;
                    } else if (lastLatitude != currentLatitude|| lastlongitude!=currentlongitude) {
                        List<LatLng> latLngs = new ArrayList<>();
                        latLngs.add(new LatLng(lastLatitude, lastlongitude));
                        latLngs.add(new LatLng(currentLatitude, currentlongitude));
                        PolylineOptions polylineOptions = new PolylineOptions().addAll(latLngs).width(10).color(Color.BLUE);
                        mapView.getMap().addPolyline(polylineOptions);
                        lastLatitude = currentLatitude;
                        lastlongitude = currentlongitude;
                    }
                }

                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                } else {
                    //定位失败,
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // mapView is set in onViewCreated, which runs before onResume.
        mapView.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected Class<YiXingPersonalViewDelegate> getDelegateClass() {
        return YiXingPersonalViewDelegate.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Destroying the client stops further fixes from reaching the listener.
        mLocationClient.onDestroy();
    }


}
