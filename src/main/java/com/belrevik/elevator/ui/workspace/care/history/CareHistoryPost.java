/*
 * Request body for the paged care-history queries: the presenters fill it, serialize it with
 * HttpUtil.getRequestBody and change page between calls.
 */
package com.belrevik.elevator.ui.workspace.care.history;

public class CareHistoryPost {

    /**
     * 当前页(pageNum)
     */
    public int page;
    /**
     * 每页条数
     */
    public int limit = 20;

    /**
     * 入参
     */
    public Params params;

    public CareHistoryPost(int page, Params params) {
        this.page = page;
        this.params = params;
    }

    public static class Params {
        public String[] projectIds;
        /**
         * Every new Params starts with this value and neither constructor changes it, so each
         * query sends it unless a caller overwrites the field.
         */
        public String ifFinish = "boolean_yes";

        /**
         * 电梯搜索
         */
        public String elevatorName;

        public Params() {
        }

        public Params(String[] projectIds, String elevatorName) {
            this.projectIds = projectIds;
            this.elevatorName = elevatorName;
        }
    }
}
