/*
 * Plain data holder pairing a CalendarDay with a top text, an integer bottom value and three
 * boolean flags.
 */
package com.belrevik.elevator.ui.workspace.care.plan.bean;

import com.belrevik.elevator.view.calendarlibrary.model.CalendarDay;

public class PlanRiliBean {
    public CalendarDay day;

    public String top;

    public int bottom;

    public boolean isCheck;

    public boolean isToday;

    public boolean isBao;
}
