package com.belrevik.elevator.view.calendarlibrary;

import android.view.View;

import java.util.Date;

public interface MonthTitleViewCallBack {
    /** Title view of the month at position; date is its first day. */
    View getMonthTitleView(int position, Date date);
}
