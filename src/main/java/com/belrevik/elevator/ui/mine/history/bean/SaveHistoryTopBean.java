/*
 * Care history header data: total, a percent shown against 100, and per-item counts.
 */
package com.belrevik.elevator.ui.mine.history.bean;

import java.util.List;

public class SaveHistoryTopBean {
    public int total;
    public int percent;
    public List<HistoryNameValueBean> data;
}
