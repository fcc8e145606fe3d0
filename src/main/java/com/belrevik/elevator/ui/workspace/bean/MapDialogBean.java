/*
 * Plain data holder for a map dialog: maintenance id, address, times and coordinates.
 */
package com.belrevik.elevator.ui.workspace.bean;

public class MapDialogBean {

    public String maintId;
    public String address;
    public String time;
    public String totalTime;

    public double la;
    public double lo;
}
