// Stand-in for the AMap map SDK (a renderer, not served here): the handle of a line the map draws.
package com.amap.api.maps.model;

public final class Polyline {
}
