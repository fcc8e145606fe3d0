/*
 * Data row for one planned elevator maintenance, read by CareAdapter; every value is a string
 * except the two coordinates, so overdueDays is displayed exactly as received.
 */
package com.belrevik.elevator.ui.workspace.care;

public class CareBean {
    public String registCode;
    public String maintStatus;
    public String planDate;
    public String id;
    public String overdueDays;
    public String address;
    public String elevatorId;
    public String maintType;
    public String projectName;
    public String elevatorName;

    public double elevatorLatitude;
    public double elevatorLongitude;

    public String maintOverTime;
    public String planMaintTime;
    public String beginTime;
    public String halfMonthDate;
}
