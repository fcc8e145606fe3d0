package com.belrevik.elevator.ui.elevator.monitor;

/**
 * Live run data of one elevator, as getMonitorRunInfo returns it.
 */
public class MonitorElevatorBean {
    public String hardCode;
    public boolean online;
    public String direction;//0 静止 1 上行 2 下行
    public String showFloor;
    public String speed;
    public String doorState;//0 开门
    public String status;
    public String temperature;
    public String hasPerson;
    public String hasWarning;
    public String hasCalling;
    public String faultReason;
}
