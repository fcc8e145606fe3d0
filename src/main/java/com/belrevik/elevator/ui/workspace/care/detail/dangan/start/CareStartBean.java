/*
 * Saved state of a started care order: its type, four photo values, start time, remark and
 * clickIndex.
 */
package com.belrevik.elevator.ui.workspace.care.detail.dangan.start;

public class CareStartBean {

    public String maintType;
    public String machineRoomPic;
    public String cagePic;
    public String landingPic;
    public String hoistwayPic;
    public String maintBeginTime;
    public String remark;
    public int clickIndex;
}
