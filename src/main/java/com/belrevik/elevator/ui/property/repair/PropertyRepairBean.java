/*
 * Public string fields for one list row; PropertyRepairAdapter shows them and passes id on tap.
 */
package com.belrevik.elevator.ui.property.repair;

public class PropertyRepairBean {

    public String maintCompanyName;
    public String maintPerson;
    public String id;
    public String elevatorName;
    public String maintOverTime;
    public String maintType;
    public String registCode;
}
