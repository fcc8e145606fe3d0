/*
 * Plain data holder for one elevator's static details, filled from the detail response; the detail
 * screen reads location, codes, companies, phones and rated speed from it.
 */
package com.belrevik.elevator.ui.elevator.detail;

public class ElevatorDetailBean {

    public String elevatorName;
    public String elevatorModel;
    public String elevatorBrand;
    public String registCode;
    public String inUsedYear;
    public int ratedWeight;
    /**
     * The detail screen treats 0 as unknown and shows 2.5m/s in its place while the elevator
     * moves.
     */
    public double ratedSpeed;
    public int floorMin;
    public int floorMax;
    public String provinceName;
    public String cityName;
    public String countyName;
    public String detailedAddress;
    public String maintCompanyName;
    public String maintContacts1;
    public String maintContacts1Tel;
    public String nextMaintDt;
    public String useCompanyName;
    public String securityManagerName;
    public String securityManagerTel;
    public String regulatorCompanyName;
    public double elevatorLongitude;
    public double elevatorLatitude;
    public String usePlace;
    public String elevatorType;
    public String emergencyNumber;
    public String rescueNo;
    public String firstUseTime;
    public String nextAnnualInspectionDt;
    public String insideNo;
    /**
     * Becomes the property-phone row, which the adapter dials when tapped.
     */
    public String propertyContacts1Tel;
}
