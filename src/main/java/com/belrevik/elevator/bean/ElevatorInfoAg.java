package com.belrevik.elevator.bean;

/**
 * Elevator looked up by device hardCode for the call screen.
 */
public class ElevatorInfoAg {
    public String elevatorName;
    public String projectName;
    public String registCode;
    public String machineCode;
    public String orderUnit;
    public String maintCompanyName;
    public String provinceName;
    public String cityName;
    public String countyName;
    public String detailedAddress;
    public String showFloor;
}
