/*
 * Request body for starting a care order; the constructor stores time as maintBeginTime and
 * address as maintBeginPosition.
 */
package com.belrevik.elevator.ui.workspace.care.detail.dangan.start;

public class CareStartPost {

    public String id;
    public String maintBeginTime;
    public String maintBeginPosition;

    public CareStartPost(String id, String time, String address) {
        this.id = id;
        this.maintBeginTime = time;
        this.maintBeginPosition = address;
    }
}
