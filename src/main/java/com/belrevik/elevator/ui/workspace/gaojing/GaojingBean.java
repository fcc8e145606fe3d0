/*
 * Alarm record held as public fields, mostly strings, covering the elevator, place, maintenance
 * contacts and clearing details of one alarm.
 */
package com.belrevik.elevator.ui.workspace.gaojing;

public class GaojingBean {

    public String alarmItem;
    public String alarmTime;
    public String alarmType;
    public String clearReason;
    public String clearTime;
    public String clearWay;
    public String code;
    public String createTime;
    public String elevatorId;
    public String elevatorName;
    public String elevatorWorkNo;
    public String hasDisposed;
    public String hasPassenger;
    public String id;
    public String operable;
    public String overtime;
    public String projectName;
    public String status;
    public String thirdHandle;
    public String updateTime;
    public String cityName;
    public String countyName;
    /**
     * Fields typed Object have no fixed type here, so code reading them has to check the runtime
     * type before casting.
     */
    public Object elevatorLatitude;
    public Object elevatorLongitude;
    public Object maintCompanyName;
    public Object maintContacts1;
    public Object maintContacts1Tel;
    public Object orderCode;
    public Object orderStatus;
    public Object userCompanyName;
    public String provinceName;
    public Object receiveTime;
    public Object receiveService;
    public Object securityManagerName;
    public Object securityManagerTel;
    public Object totalTime;
    public Object floor;

    public Object selectable;
    /**
     * A primitive flag that starts as false, kept apart from the Object-typed selectable above it.
     */
    public boolean selected;
}
