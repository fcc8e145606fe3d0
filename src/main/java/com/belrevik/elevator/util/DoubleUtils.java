package com.belrevik.elevator.util;

public class DoubleUtils {

    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /** True for a click within 500 ms of the last accepted one. */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
