// Stand-in for the Baidu location SDK's LocationClientOption: only the scan span changes what the stand-in does.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    /** Milliseconds between reports; below 1000 there is a single report. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    // The location comes from a setting, so GPS, coordinate type and address lookup change nothing.
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
