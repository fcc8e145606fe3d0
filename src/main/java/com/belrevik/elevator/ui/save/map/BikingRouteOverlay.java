package com.belrevik.elevator.ui.save.map;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one cycling route on a map: the line from start to end, plus a marker at each end when
 * getStartMarker / getTerminalMarker give an icon (subclasses supply them).
 */
public class BikingRouteOverlay {

    private final BaiduMap baiduMap;
    private BikingRouteLine routeLine;

    public BikingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(BikingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public void addToMap() {
        if (routeLine == null) {
            return;
        }
        LatLng start = routeLine.getStarting().getLocation();
        LatLng end = routeLine.getTerminal().getLocation();
        List<LatLng> points = new ArrayList<>();
        points.add(start);
        points.add(end);
        baiduMap.addOverlay(new PolylineOptions().points(points).width(10).color(Color.parseColor("#3879FF")));
        if (getStartMarker() != null) {
            baiduMap.addOverlay(new MarkerOptions().position(start).icon(getStartMarker()));
        }
        if (getTerminalMarker() != null) {
            baiduMap.addOverlay(new MarkerOptions().position(end).icon(getTerminalMarker()));
        }
    }

    /**
     * Centres the map between start and end, zoomed so the route fits: about 18 for 100 m, one
     * level less for each doubling of the distance.
     */
    public void zoomToSpan() {
        if (routeLine == null) {
            return;
        }
        LatLng start = routeLine.getStarting().getLocation();
        LatLng end = routeLine.getTerminal().getLocation();
        LatLng centre = new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2);
        double metres = Math.max(routeLine.getDistance(), 100);
        float zoom = (float) Math.max(3, 18 - Math.log(metres / 100) / Math.log(2));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(centre).zoom(zoom).build()));
    }
}
