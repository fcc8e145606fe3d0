/*
 * Request body for a paged care-order query: the page number comes from the constructor, the page
 * size defaults to 20, and Params carries the project and elevator filters.
 */
package com.belrevik.elevator.ui.workspace.care.bean;

public class CarePageBeanPost {

    public int page;
    public int limit = 20;
    public Params params;

    public static class Params {

        public Params() {
        }

        public Params(String projectId, String elevatorName) {
            this.projectId = projectId;
            this.elevatorName = elevatorName;
        }

        public String projectId;
        public String elevatorName;

    }

    public CarePageBeanPost(int num, Params params) {
        this.page = num;
        this.params = params;
    }
}
