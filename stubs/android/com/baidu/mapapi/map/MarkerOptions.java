// Stand-in for the Baidu map SDK's MarkerOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    // Flatness and anchor only matter to a renderer.
    public MarkerOptions flat(boolean flat) {
        return this;
    }

    /**
     * This stub drops x and y; the Baidu SDK keeps them as the icon's anchor point.
     */
    public MarkerOptions anchor(float x, float y) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (position == null || icon == null) {
            throw new IllegalArgumentException("marker needs a position and an icon");
        }
        return new Marker(position, icon);
    }
}
