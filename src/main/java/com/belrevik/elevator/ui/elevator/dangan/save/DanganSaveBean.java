/*
 * Holds one row returned by SaveFragmentPresenter's list request and drawn by SaveAdapter.
 */
package com.belrevik.elevator.ui.elevator.dangan.save;

public class DanganSaveBean {
    public String createTime;
    public String createType;
    public String status;
    public String totalTime;
    public String taskId;
}
