/*
 * Paging and filter body that CarePlanVillagePresenter serializes into each care village list
 * request.
 */
package com.belrevik.elevator.ui.workspace.care.plan.bean;

public class CarePlanPost {

    public int page;
    public int limit;

    public static class Params{
        public String keyword;

        public String planDate;

        public String[] projectIds;
    }

    public Params params;

}
