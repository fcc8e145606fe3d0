package com.belrevik.elevator.ui.main;

/**
 * Today's untreated counts per task kind, shown as red badges on the home tab.
 */
public class RedNumBean {
    public int rescueNum;
    public int repairNum;
    public int maintNum;
    public int alarmNum;
}
