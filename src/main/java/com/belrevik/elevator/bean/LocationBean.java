package com.belrevik.elevator.bean;

/** The user's position sent to the signal server: lo longitude, la latitude. */
public class LocationBean {
    public double lo;
    public double la;

    public LocationBean(double lo, double la) {
        this.lo = lo;
        this.la = la;
    }
}
