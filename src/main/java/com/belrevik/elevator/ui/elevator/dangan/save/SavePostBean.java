/*
 * Request body for the save list: page number, page size 20 and the elevator id nested under
 * params.
 */
package com.belrevik.elevator.ui.elevator.dangan.save;

public class SavePostBean {

    public int page;
    public int limit = 20;
    public Params params;

    public static class Params {

        public String elevatorId;

        public Params(String elevatorId) {
            this.elevatorId = elevatorId;
        }
    }
}
