/*
 * Elevator record holding identity, live state, warning flags and maintenance details. The
 * no-argument constructor leaves every string null and both booleans false. The full constructor
 * sets every field except registCode, status and temperature, which stay null either way.
 */
package com.belrevik.elevator.ui.elevator.bean;

public class ElevatorBean {

    public String elevatorId;
    public String address;
    public String machineCode;
    public String hardCode;
    public String registCode;//电梯注册代码
    /**
     * online and myFocus are the only primitives and default to false; the other yes/no values
     * such as hasPerson are strings.
     */
    public boolean online;
    public String direction;
    public String showFloor;
    public String speed;
    public String doorState;
    public String status;//电梯状态
    public String temperature;//电梯温度
    public String hasPerson;
    public String hasWarning;
    public String hasCalling;
    public String orderUnit;
    public String maintCompanyName;

    public String faultReason;
    public boolean myFocus;
    public String elevatorName;
    public String justDetailAddress;//具体门牌号

    /**
     * Leaves all fields at their defaults for code that fills them one by one.
     */
    public ElevatorBean() {
    }

    /**
     * Parameter order differs from field order: address comes fourth, after hardCode, so
     * positional callers must follow this list and not the field declarations.
     */
    public ElevatorBean(String elevatorId, String machineCode, String hardCode, String address, boolean online, String direction, String showFloor, String speed, String doorState, String hasPerson, String hasWarning, String hasCalling, String orderUnit, String maintCompanyName, String faultReason, boolean myFocus, String elevatorName, String justDetailAddress) {
        this.address = address;
        this.elevatorId = elevatorId;
        this.machineCode = machineCode;
        this.hardCode = hardCode;
        this.online = online;
        this.direction = direction;
        this.showFloor = showFloor;
        this.speed = speed;
        this.doorState = doorState;
        this.hasPerson = hasPerson;
        this.hasWarning = hasWarning;
        this.hasCalling = hasCalling;
        this.orderUnit = orderUnit;
        this.maintCompanyName = maintCompanyName;
        this.faultReason = faultReason;
        this.myFocus = myFocus;
        this.elevatorName = elevatorName;
        this.justDetailAddress = justDetailAddress;
    }
}
