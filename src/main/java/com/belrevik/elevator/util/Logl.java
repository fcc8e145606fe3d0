/*
 * Logs under the tag "elevator"; String.valueOf turns a null message into "null".
 */
package com.belrevik.elevator.util;

import android.util.Log;

public class Logl {

    private static final String TAG = "elevator";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
