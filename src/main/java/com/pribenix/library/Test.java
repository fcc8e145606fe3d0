/*
 * Loads the native library "test" when the class is first initialized, logging before and after,
 * and declares one native string method, receive.
 */
package com.pribenix.library;

import android.util.Log;

public class Test {
    static {
        Log.e("TAG","loadLibrary");
        System.loadLibrary("test");
        Log.e("TAG","loadLibrary finish");
    }

    public static native String receive(String str);
}
