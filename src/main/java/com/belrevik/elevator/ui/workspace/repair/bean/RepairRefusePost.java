/*
 * Request body pairing a repair order id with its weibaoRefuseContent text.
 */
package com.belrevik.elevator.ui.workspace.repair.bean;

public class RepairRefusePost {
    public String repairOrderId; // 维保工单id
    public String weibaoRefuseContent;
}
