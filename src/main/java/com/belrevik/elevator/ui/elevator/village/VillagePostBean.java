/*
 * Request body for one page of a project's elevators, filtered by elevator name. limit stays at 20
 * rows per page, while page and the filters come from the constructor.
 */
package com.belrevik.elevator.ui.elevator.village;

public class VillagePostBean {
    /**
     * limit : 20
     * page : 1
     * params : {"elevatorName":"","projectId":"42017039"}
     */

    public int limit = 20;
    /**
     * The presenter sends 1 for a first load and its running counter for later pages.
     */
    public int page;
    public Params params;

    public VillagePostBean(int page,String projectId,String elevatorName){
        this.page = page;
        params = new Params(projectId, elevatorName);
    }

    public static class Params {
        /**
         * elevatorName :
         * projectId : 42017039
         */

        public String elevatorName;
        public String projectId;

        public Params(String projectId, String elevatorName) {
            this.projectId = projectId;
            this.elevatorName = elevatorName;
        }

    }
}
