/*
 * One maintenance record from getDanganCare; the presenter overwrites ifFinish from the request
 * filter.
 */
package com.belrevik.elevator.ui.elevator.dangan.care;

public class DanganCareBean {

    public String id;
    public boolean ifFinish;
    public String planDate;//计划维保的时间
    public String maintType;
    public int daysDistance;
    public String overdueDays;
    public String maintStatus;
    public String maintTime;//维保时间
    public String elevatorId;
}
