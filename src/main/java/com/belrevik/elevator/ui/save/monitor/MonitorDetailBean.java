/*
 * Data holder for the monitor-detail response: the rescue order and the elevator's info, every
 * field as text. The history presenter turns it into list rows, and the monitor screen reads the
 * elevator's hardCode, name and registration code.
 */
package com.belrevik.elevator.ui.save.monitor;

public class MonitorDetailBean {

    public RescueOrder rescueOrder;
    public ElevatorInfo elevatorInfo;

    public static class RescueOrder {

        public String rescueCode;
        public String faultDescribe;
        public String faultCause;
        public String disposePersonName;
        public String disposePersonTel;
        /**
         * Counts and times are strings, and the presenter appends units to them as they are.
         */
        public String trappedNum;
        public String deadNum;
        public String fault;
        public String createType;
        public String caller;
        public String callerTel;
        public String creater;
        public String createTime;
        public String totalTime;
        public String remark;
    }

    public static class ElevatorInfo {

        public String rescueNo;
        public String registCode;
        public String maintContactsTel;
        public String propertyContactsTel;
        public String insideNo;
        public String area;
        public String elevatorName;
        /**
         * Names the video channel and is carried in the start-video and hang-up messages.
         */
        public String hardCode;
    }
}
