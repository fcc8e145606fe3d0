// Replacement for PictureSelector's PictureMimeType, written from this app's calls.
package com.luck.picture.lib.config;

/** Which files the picker lists: pass one of these to PictureSelector.openGallery. */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
