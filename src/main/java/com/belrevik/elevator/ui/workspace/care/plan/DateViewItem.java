package com.belrevik.elevator.ui.workspace.care.plan;

/**
 * @describe 日期 View 单元
 */
public class DateViewItem {
    /**
     * Title and content text for one date cell.
     */
    public String title;
    public String content;
}
