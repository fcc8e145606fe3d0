/*
 * Groups a log id with photo and video strings; the constructor sets all three fields.
 */
package com.belrevik.elevator.ui.save.detail.bean;

//图片地址集
public class PicInfoPostBean {
    public PicInfoPostBean(String logId, String photo, String video) {
        this.logId = logId;
        this.photo = photo;
        this.video = video;
    }

    String logId;
    String photo;
    String video;
}
