/*
 * Alarm detail payload: one alarm's data in alarmInfo, a hardCode string, and the alarm's log
 * entries in alarmLogs, each nested class being a plain holder of public fields.
 */
package com.belrevik.elevator.ui.workspace.gaojing;

import java.util.List;

public class GaojingDetailBean {

    public AlarmInfoBean alarmInfo;
    public String hardCode;
    public List<AlarmLogsBean> alarmLogs;

    /**
     * Field names match GaojingBean, but the types differ: here floor, receiveService and
     * receiveTime are strings and totalTime an int, while elevatorName, elevatorWorkNo,
     * projectName and the city, county and province names are Object.
     */
    public static class AlarmInfoBean {

        public String alarmItem;
        public String alarmTime;
        public String alarmType;
        public String clearReason;
        public String clearTime;
        public String clearWay;
        public String code;
        public String createTime;
        public String elevatorId;
        public String floor;
        public String hasDisposed;
        public String hasPassenger;
        public String id;
        public String operable;
        public String overtime;
        public String receiveService;
        public String receiveTime;
        public String status;
        public String thirdHandle;
        /**
         * An int defaults to 0 when unset, so a zero here cannot be told apart from a missing
         * value.
         */
        public int totalTime;
        public String updateTime;
        public Object cityName;
        public Object countyName;
        public Object elevatorLatitude;
        public Object elevatorLongitude;
        public Object elevatorName;
        public Object elevatorWorkNo;
        public Object maintCompanyName;
        public Object maintContacts1;
        public Object maintContacts1Tel;
        public Object orderCode;
        public Object orderStatus;
        public Object projectName;
        public Object provinceName;
        public Object securityManagerName;
        public Object securityManagerTel;
        public Object selectable;
        public boolean selected;
        public Object userCompanyName;
    }

    /**
     * One log entry of an alarm; type and content are strings, while photos, videos and the
     * position fields are Object and need a type check before use.
     */
    public static class AlarmLogsBean {

        public String alarmId;
        public String createTime;
        public String logId;
        public String type;
        public Object callBatch;
        public Object callId;
        public String content;
        public String creater;
        public String faultCause;
        public String faultDescribe;
        public Object latitude;
        public Object longitude;
        public Object photos;
        public Object rescueId;
        public Object selectable;
        public boolean selected;
        public Object updateTime;
        public Object updater;
        public Object videos;
    }
}
