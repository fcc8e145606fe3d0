/*
 * Repair statistics: completion rate, complete, incomplete and total counts.
 */
package com.belrevik.elevator.ui.mine.history.repair;

public class RepairTotalBean {
    public int completionRate;
    public int complete;
    public int repairTotal;
    public int incomplete;
}
