/*
 * A name and an integer count; only value is displayed on screen.
 */
package com.belrevik.elevator.ui.mine.history.bean;

public class HistoryNameValueBean {
    public String name;
    public int value;
}
