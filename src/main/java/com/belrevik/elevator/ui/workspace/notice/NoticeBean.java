/*
 * Carries one notice in public fields between the list responses, NoticeAdapter rows and
 * AddNoticeActivity.
 */
package com.belrevik.elevator.ui.workspace.notice;

import java.io.Serializable;

public class NoticeBean implements Serializable {
    public String noticeId;
    public String startYmd;
    public String endYmd;
    public String content;
    public String displayTime;
    public String noticeTag;
    public String noticeScope;
    public String approvalRemarks;
    public String createTime;
    public String creater;
    public String propertyCompany;
    public String status;
    public NoticeBean(){

    }
    /**
     * Fills only the editable fields. createTime, creater, propertyCompany, status and
     * approvalRemarks stay null, and a null status makes NoticeAdapter choose delete.
     */
    public NoticeBean(String noticeId,String startYmd,String endYmd,String content,String noticeTag,String noticeScope,
                      String displayTime){
        this.noticeId=noticeId;
        this.startYmd=startYmd;
        this.endYmd=endYmd;
        this.content=content;
        this.noticeTag=noticeTag;
        this.noticeScope=noticeScope;
        this.displayTime=displayTime;
    }
}
