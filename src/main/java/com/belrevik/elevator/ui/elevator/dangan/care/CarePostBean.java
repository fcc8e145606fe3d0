/*
 * Request body that HttpUtil.getRequestBody serializes for getDanganCare: filter params, page
 * number and a fixed page size of 20.
 */
package com.belrevik.elevator.ui.elevator.dangan.care;

public class CarePostBean {

    public Params params;
    public int page;
    public int limit = 20;

    public static class Params {

        public Params(String id, String ifFinish) {
            this.elevatorId = id;
            this.ifFinish = ifFinish;
        }

        public String elevatorId;
        public String ifFinish;
    }
}
