/*
 * One media entry: a url plus flags for whether it is a local file and whether it is video.
 */
package com.belrevik.elevator.ui.save.detail.bean;

import java.io.Serializable;

public class SavePicBean implements Serializable {
    public SavePicBean(String url, boolean isFile, boolean isVideo) {
        this.url = url;
        this.isFile = isFile;
        this.isVideo = isVideo;
    }

    public String url;
    public boolean isFile;
    public boolean isVideo;
}
