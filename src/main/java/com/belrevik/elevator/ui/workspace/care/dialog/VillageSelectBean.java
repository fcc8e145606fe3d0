/*
 * Plain holder for a project id and its display name.
 */
package com.belrevik.elevator.ui.workspace.care.dialog;

public class VillageSelectBean {

    public String projectId;
    public String projectName;
}
