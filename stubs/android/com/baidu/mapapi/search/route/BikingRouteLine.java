// Stand-in for the Baidu search SDK's BikingRouteLine: a straight line from start to end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.utils.DistanceUtil;

public class BikingRouteLine {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;

    BikingRouteLine(LatLng start, LatLng end) {
        starting = RouteNode.location(start);
        terminal = RouteNode.location(end);
        distance = (int) Math.round(DistanceUtil.getDistance(start, end));
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }
}
