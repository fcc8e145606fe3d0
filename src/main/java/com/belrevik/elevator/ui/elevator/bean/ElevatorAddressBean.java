package com.belrevik.elevator.ui.elevator.bean;

/**
 * Flat holder for one elevator's status, location and maintenance fields, all kept as strings
 * except the myFocus flag.
 */
public class ElevatorAddressBean {

    public String direction;
    public String doorState;
    public String elevatorId;
    public String elevatorName;
    public String elevatorStatus;
    public String faultReason;
    public String hardCode;
    public String hasCalling;
    public String hasPerson;
    public String hasWarning;
    public String machineCode;
    public String orderUnit;
    public String maintCompanyName;
    public String provinceName;
    public String cityName;
    public String countyName;
    public String realEstateInfoName;
    public String showFloor;
    public String speed;
    public String detailedAddress;
    /**
     * Primitive, so it is false whenever it is not set.
     */
    public boolean myFocus;

}
