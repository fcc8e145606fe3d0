package com.belrevik.elevator.ui.main;

/**
 * The user's most recent maintenance task, shown on the home tab.
 */
public class RecentCareBean {
    public String id;
    public String elevatorId;
    public String hardCode;
    public String elevatorName;
    public String registCode;
    public String projectName;
    public String address;
    public String maintType;
    public String maintStatus;
    public String planDate;
}
