/*
 * Request body for one page of alarms: the page number, page size, sort column and direction, plus
 * filter params that the presenter and the views fill in.
 */
package com.belrevik.elevator.ui.workspace.gaojing.page;

public class GaojingPost {
    public int page = 1;
    public int limit = 20;
    public String sort = "alarm_time";
    public String order = "desc";

    public Params params;

    public static class Params {
        public String hasDisposed;//是否处理
        public String status;//故障状态 1：告警中，2：已消警
        public String checkMonthDate;//月份筛选
    }
}
