/*
 * Plain holder for a repair order id, its prePrice and ert.
 */
package com.belrevik.elevator.ui.workspace.repair.bean;

public class CommitRepairPost {
    public String repairOrderId;
    public String prePrice;
    public String ert;
}
