/*
 * Request body for ending a care order, carrying the end time and position, total time, remark and
 * four site photo values.
 */
package com.belrevik.elevator.ui.workspace.care.detail.dangan.end;

public class EndCarePost {

    public String id;
    public String maintOverTime;
    public String maintOverPositon;
    public String remark;
    public String machineRoomPic;
    public String cagePic;
    public String landingPic;
    public String hoistwayPic;

    public long totalTime;

    /**
     * totalTime is the fourth argument, between maintOverPositon and remark, which differs from
     * the field order.
     */
    public EndCarePost(String id, String maintOverTime, String maintOverPositon, long totalTime, String remark, String machineRoomPic, String cagePic, String landingPic, String hoistwayPic) {
        this.id = id;
        this.maintOverTime = maintOverTime;
        this.maintOverPositon = maintOverPositon;
        this.totalTime = totalTime;
        this.remark = remark;
        this.machineRoomPic = machineRoomPic;
        this.cagePic = cagePic;
        this.landingPic = landingPic;
        this.hoistwayPic = hoistwayPic;
    }
}
