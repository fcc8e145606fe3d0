/*
 * Paged list query: limit defaults to 20 per page, and params holds the filters.
 */
package com.belrevik.elevator.ui.workspace.repair.bean;

public class RepairListPost {

    public int page;
    public Params params;
    public int limit = 20;

    public static class Params {

        public int orderStatus;
        public String projectId;
        public String keyword;
    }
}
