// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the "address" is the coordinates themselves.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class ReverseGeoCodeResult extends SearchResult {
    private final AddressComponent addressDetail = new AddressComponent();

    ReverseGeoCodeResult(LatLng point) {
        // 0,0 is the "no fix" value in the callers, and has no address.
        if (point.latitude == 0 && point.longitude == 0) {
            error = ERRORNO.RESULT_NOT_FOUND;
            return;
        }
        addressDetail.city = "";
        addressDetail.street = String.format(Locale.US, "%.6f,%.6f", point.latitude, point.longitude);
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public static class AddressComponent {
        public String city;
        public String street;
    }
}
