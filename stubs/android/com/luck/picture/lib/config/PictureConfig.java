// Replacement for PictureSelector's PictureConfig, written from this app's calls.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** The request code the app's screens use when they open the picker. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
