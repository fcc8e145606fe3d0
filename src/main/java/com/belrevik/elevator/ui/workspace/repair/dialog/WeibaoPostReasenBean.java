/*
 * Holds a repair order id and refusal text, both set only by the constructor; there are no
 * accessors.
 */
package com.belrevik.elevator.ui.workspace.repair.dialog;

public class WeibaoPostReasenBean {
    private String repairOrderId;
    private String weibaoRefuseContent;

    public WeibaoPostReasenBean(String repairOrderId, String weibaoRefuseContent) {
        this.repairOrderId = repairOrderId;
        this.weibaoRefuseContent = weibaoRefuseContent;
    }
}
