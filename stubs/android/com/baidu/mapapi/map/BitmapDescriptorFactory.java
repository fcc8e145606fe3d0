// Stand-in for the Baidu map SDK's BitmapDescriptorFactory.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        // Only names the resource; the SDK decodes its bitmap.
        return new BitmapDescriptor("res:0x" + Integer.toHexString(resId));
    }

    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return new BitmapDescriptor("asset:" + assetName);
    }
}
