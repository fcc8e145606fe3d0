/*
 * Wraps one page of rows with the total count the server reports.
 */
package com.belrevik.elevator.ui.elevator.village;

import java.util.List;

public class VillageBeanRoot {

    public int total;
    public List<VillageBean> rows;
}
