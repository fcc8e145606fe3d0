/*
 * One selectable village row: project id, name, elevator total and check state.
 */
package com.belrevik.elevator.ui.workspace.care.plan.village;

public class CareVillageBean {

    public String projectId;

    public String projectName;

    /**
     * 电梯总数
     */
    public int elevatorCount;



    /**
     * UI selection flag toggled by the adapter and the select-all button, and read when counting
     * and returning ids.
     */
    public boolean isCheck;



}
