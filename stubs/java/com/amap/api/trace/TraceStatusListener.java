// Stand-in for the AMap trace client (a track-correction server, not reachable here): receives
// each batch of raw points with its corrected line.
package com.amap.api.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface TraceStatusListener {
    void onTraceStatus(List<TraceLocation> locations, List<LatLng> rectifications, String errorInfo);
}
