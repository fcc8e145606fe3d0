/*
 * Callback that CalendarViewWrapper hands to the calendar adapter; it receives the whole selection
 * holder, whose first day is the chosen one.
 */
package com.belrevik.elevator.view.calendarlibrary;

import com.belrevik.elevator.view.calendarlibrary.model.CalendarDay;
import com.belrevik.elevator.view.calendarlibrary.model.CalendarSelectDay;

public interface OnCalendarSelectDayListener<T extends CalendarDay> {
    /** Called after a tap changed the selection. */
    void onCalendarSelectDay(CalendarSelectDay<T> calendarSelectDay);
}
