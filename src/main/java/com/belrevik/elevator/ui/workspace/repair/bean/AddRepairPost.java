/*
 * Request body for creating a repair order. The constructor assigns all six values as given, so
 * currentFiles refers to the caller's own array rather than a copy.
 */
package com.belrevik.elevator.ui.workspace.repair.bean;

public class AddRepairPost {

    public String elevatorId;//电梯Id
    public String floor;
    public String orderContent;//内容
    public String[] currentFiles;//现场照片
    public String prePrice;//价格
    public String ert;

    public AddRepairPost(String elevatorId, String floor, String orderContent, String[] currentFiles, String prePrice, String ert) {
        this.elevatorId = elevatorId;
        this.floor = floor;
        this.orderContent = orderContent;
        this.currentFiles = currentFiles;
        this.prePrice = prePrice;
        this.ert = ert;
    }
}
