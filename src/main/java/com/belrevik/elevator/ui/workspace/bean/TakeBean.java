/*
 * Serializable holder for a url, a name and a video flag, set together through its constructor;
 * the fields stay public and mutable.
 */
package com.belrevik.elevator.ui.workspace.bean;

import java.io.Serializable;

public class TakeBean implements Serializable {

    public TakeBean(String url, String name, boolean isVideo) {
        this.url = url;
        this.name = name;
        this.isVideo = isVideo;
    }

    public String url;
    public String name;
    public boolean isVideo;
}
