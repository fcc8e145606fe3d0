/*
 * Request body for notice list pages: page number, page size and filter params, sent with every
 * list call.
 */
package com.belrevik.elevator.ui.workspace.notice;

public class NoticePostBean {
    public int page;
    public int limit = 20;
    public static class Params{
        public String projectId;
        public String keyword;//后台检索
        public int orderStatus;//工单状态
        public String status="approval";
    }
    public Params params = new Params();
}
