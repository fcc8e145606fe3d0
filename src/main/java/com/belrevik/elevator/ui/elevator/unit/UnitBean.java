/*
 * Holds one unit record whose name and id sit in one of four field pairs picked by an int type
 * from 1 to 4, beside manager and phone fields shared by all types; the two getters read the pair
 * for a type and the constructor fills only its name.
 */
package com.belrevik.elevator.ui.elevator.unit;

public class UnitBean {
    public String maintCompanyName;
    public String manager;
    public String companyTel1;
    public String companyTel2;
    public String propertyCompanyName;
    public String projectName;
    public String regulatorCompanyName;
    public String managerTel;
    public String maintCompanyId;
    public String projectId;
    public String propertyCompanyId;
    public String regulatorCompanyId;

    /**
     * Types outside 1 to 4 give an empty string; a valid type whose name was never set gives null,
     * e.g. a bean built with type 2 returns null for getNameByType(1).
     */
    public String getNameByType(int type){
        switch (type){
            case 1:
                return maintCompanyName;
            case 2:
                return propertyCompanyName;
            case 3:
                return projectName;
            case 4:
                return regulatorCompanyName;
            default:return "";
        }
    }

    /**
     * The constructor sets no id, so ids must be assigned to the public fields directly; until
     * then types 1 to 4 all return null.
     */
    public String getIdByType(int type){
        switch (type){
            case 1:
                return maintCompanyId;
            case 2:
                return propertyCompanyId;
            case 3:
                return projectId;
            case 4:
                return regulatorCompanyId;
            default:return "";
        }
    }

    /**
     * With a type outside 1 to 4 the name is dropped, while the manager and phone fields are still
     * stored.
     */
    public UnitBean(int type,String name, String manager, String managerTel, String companyTel1, String companyTel2) {
        switch (type){
            case 1:
                this.maintCompanyName =name;
                break;
            case 2:
                this.propertyCompanyName =name;
                break;
            case 3:
                this.projectName =name;
                break;
            case 4:
                this.regulatorCompanyName =name;
                break;
        }
        this.manager = manager;
        this.managerTel = managerTel;
        this.companyTel1 = companyTel1;
        this.companyTel2 = companyTel2;
    }


}
