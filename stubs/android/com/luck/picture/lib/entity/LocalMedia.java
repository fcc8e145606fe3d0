// Replacement for PictureSelector's LocalMedia, written from this app's calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** A file the user picked. This picker does not compress, so getCompressPath() is null. */
public class LocalMedia implements Serializable {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return null;
    }
}
