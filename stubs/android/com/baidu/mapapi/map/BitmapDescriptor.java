// Stand-in for the Baidu map SDK's BitmapDescriptor: names its image; equal when the source is.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final String source;

    BitmapDescriptor(String source) {
        this.source = source;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BitmapDescriptor && source.equals(((BitmapDescriptor) o).source);
    }

    @Override
    public int hashCode() {
        return source.hashCode();
    }

    @Override
    public String toString() {
        return source;
    }
}
