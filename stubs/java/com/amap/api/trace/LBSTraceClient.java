// Stand-in for the AMap trace client (a track-correction server, not reachable here): it takes
// fixes from the location stand-in and answers each batch with the points it was given, uncorrected.
package com.amap.api.trace;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {
    public static final String TRACE_SUCCESS = "success";
    private static final int BATCH = 5;
    private static LBSTraceClient instance;

    private final Context application;
    private final AMapLocationClient client;
    private TraceStatusListener listener;
    private List<TraceLocation> locations = new ArrayList<>();
    private List<LatLng> points = new ArrayList<>();

    private LBSTraceClient(Context application) {
        this.application = application;
        client = new AMapLocationClient(application);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation fix) {
                locations.add(new TraceLocation(fix.getLatitude(), fix.getLongitude(), fix.getSpeed(), fix.getBearing(), fix.getTime()));
                points.add(new LatLng(fix.getLatitude(), fix.getLongitude()));
                if (locations.size() >= BATCH && listener != null) {
                    listener.onTraceStatus(locations, points, TRACE_SUCCESS);
                    locations = new ArrayList<>();
                    points = new ArrayList<>();
                }
            }
        });
    }

    /** One client per application. */
    public static synchronized LBSTraceClient getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.application != app) {
            instance = new LBSTraceClient(app);
        }
        return instance;
    }

    /** Later calls replace the listener; the trace goes on. */
    public void startTrace(TraceStatusListener listener) {
        this.listener = listener;
        client.startLocation();
    }

    /** Stops taking fixes; a later startTrace goes on. */
    public void stopTrace() {
        client.stopLocation();
    }
}
