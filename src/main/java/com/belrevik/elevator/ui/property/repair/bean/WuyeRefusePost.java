/*
 * Two public strings, repairOrderId and wuyeRefuseContent, set directly on the fields.
 */
package com.belrevik.elevator.ui.property.repair.bean;

public class WuyeRefusePost {
    public String repairOrderId;
    public String wuyeRefuseContent;
}
