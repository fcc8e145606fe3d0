/*
 * Pairs an id with an order type, both public and set by the constructor.
 */
package com.belrevik.elevator.ui.workspace.cuidan;

public class CuidanPost {
    public String id;
    public String orderType;

    public CuidanPost(String id, String orderType) {
        this.id = id;
        this.orderType = orderType;
    }
}
