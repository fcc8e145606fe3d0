/*
 * Holds a repair order id with type and content strings as public fields, all set through the
 * constructor.
 */
package com.belrevik.elevator.ui.workspace.repair.detail;

public class RepairPostBean {
    public String repairOrderId;
    public String type;
    public String content;

    public RepairPostBean(String repairOrderId, String type, String content) {
        this.repairOrderId = repairOrderId;
        this.type = type;
        this.content = content;
    }
}
