/*
 * Keeps one lazily created instance whose DM_width starts as the system display width and can
 * later be refreshed from an activity.
 */
package com.belrevik.elevator.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, used to size dialogs.
 */
public class Baseutils {

    private static Baseutils instance;

    public int DM_width;

    private Baseutils() {
        // Resources.getSystem() needs no Context, so the instance can be built before any activity
        // exists.
        DM_width = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static synchronized Baseutils intance() {
        if (instance == null) {
            instance = new Baseutils();
        }
        return instance;
    }

    /** Reads the width from the activity's display. */
    public void getHeightAndWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        DM_width = dm.widthPixels;
    }
}
