/*
 * One area of a care order: its name, used as a tab title, and its items.
 */
package com.belrevik.elevator.ui.workspace.care.detail;

import java.util.List;

public class CareDetailBean {
    public String area;
    public List<CareAreaBean> items;

}
