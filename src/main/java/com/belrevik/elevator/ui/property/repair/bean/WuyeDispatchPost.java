/*
 * Pairs a repair order id with a repair user id, both set once by the constructor.
 */
package com.belrevik.elevator.ui.property.repair.bean;

public class WuyeDispatchPost {
    public String repairOrderId;
    public String repairUserId;

    public WuyeDispatchPost(String repairOrderId, String repairUserId) {
        this.repairOrderId = repairOrderId;
        this.repairUserId = repairUserId;
    }
}
