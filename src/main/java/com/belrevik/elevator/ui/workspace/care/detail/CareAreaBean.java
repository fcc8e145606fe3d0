/*
 * One inspection item of a care-order area, as returned by the detail request.
 * CareDetailFragment.setCareData overwrites fuhe from maintResult, and CareDetailAdapter uses fuhe
 * to pick the row icon.
 */
package com.belrevik.elevator.ui.workspace.care.detail;

import java.io.Serializable;

public class CareAreaBean implements Serializable {
    public String id;
    public String taskId;
    public String itemId;
    public String area;
    public String content;
    public String requirement;
    public String maintCheck;
    public String maintResult;
    public String ifStandard;
    public String description;
    public String pics;
    public String createTime;
    public String[] tupian;
    public boolean fuhe;

}
