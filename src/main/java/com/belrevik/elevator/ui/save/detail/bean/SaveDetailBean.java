/*
 * Plain data holder for a rescue detail: elevator and handling-person coordinates, status,
 * duration and a list of log entries. Each entry carries photo and video strings plus a list of
 * SavePicBean items. All fields are public and set from outside; nothing here computes them.
 */
package com.belrevik.elevator.ui.save.detail.bean;

import java.util.List;

public class SaveDetailBean {

    public String elevatorName;
    public boolean operable;
    public String status;
    public double disposePersonLongitude;
    public double disposePersonLatitude;
    public long durationTime;
    public double elevatorLongitude;
    public double elevatorLatitude;
    public List<RescueLogsBean> rescueLogs;

    public static class RescueLogsBean {

        public String rescueId;
        public String logId;
        public String createTime;
        public Object updateTime;
        public Object creater;
        public Object updater;
        public Object latitude;
        public Object longitude;
        public String type;
        public String content;
        public String photos;
        public String videos;
        public Object selected;
        public List<SavePicBean> list;
    }
}
