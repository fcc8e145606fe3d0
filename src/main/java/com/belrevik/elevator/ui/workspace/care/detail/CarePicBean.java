/*
 * Holds one grid cell: url is the location shown, text an optional caption, fileName the name sent
 * to the server once the file is there, and isVideo decides how a tap opens it.
 */
package com.belrevik.elevator.ui.workspace.care.detail;

public class CarePicBean {

    public String url;
    public String text;
    public String fileName;
    public boolean isVideo;

    public CarePicBean(String url) {
        this.url = url;
    }

    public CarePicBean(String url, String text) {
        this.url = url;
        this.text = text;
    }

    public CarePicBean(String url, String text, String fileName) {
        this.url = url;
        this.text = text;
        this.fileName = fileName;
    }
}
