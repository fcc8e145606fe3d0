// Stand-in for the Baidu search SDK's ReverseGeoCodeOption.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    // One address is answered per point, so paging changes nothing.
    public ReverseGeoCodeOption pageNum(int pageNum) {
        return this;
    }

    public ReverseGeoCodeOption pageSize(int pageSize) {
        return this;
    }
}
