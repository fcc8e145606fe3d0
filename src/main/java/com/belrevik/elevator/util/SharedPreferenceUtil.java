/*
 * A single eagerly created instance reads and writes the private "elevator" preferences through
 * the application object. HttpUtil reads the login token from here under the key "token".
 */
package com.belrevik.elevator.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrevik.elevator.base.TaipingApplication;

/**
 * The app's one preferences file.
 */
public class SharedPreferenceUtil {

    private static final SharedPreferenceUtil INSTANCE = new SharedPreferenceUtil();

    public static SharedPreferenceUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched on every call, so TaipingApplication.tpApp must be set before the first read or
     * write.
     */
    private SharedPreferences sp() {
        return TaipingApplication.tpApp.getSharedPreferences("elevator", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
