// Stand-in for the Baidu map SDK's Marker: an icon at a position, with an optional info window.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private InfoWindow infoWindow;

    Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }
}
