/*
 * Collects calendar settings in fields and applies them in one step. Every setter only stores its
 * value and returns this wrapper for chaining. The CalendarView sees nothing until display()
 * copies range, selection, listener and title callback into the view's calendarAdapter, sets stick
 * on the view and refreshes the adapter. Calling display() again re-applies whatever the fields
 * hold at that time.
 */
package com.belrevik.elevator.view.calendarlibrary;

import com.belrevik.elevator.view.calendarlibrary.model.CalendarDay;
import com.belrevik.elevator.view.calendarlibrary.model.CalendarSelectDay;

import java.util.Date;

/**
 * Collects a CalendarView's settings; display() applies them and shows the months.
 */
public class CalendarViewWrapper {

    /**
     * Fixed at wrap(); display() reads its calendarAdapter field directly, so that adapter must
     * exist before display() runs.
     */
    private final CalendarView view;
    private Date minDate;
    private Date maxDate;
    private CalendarSelectDay<CalendarDay> selectDay;
    // SINGLE is the only mode, and the view always works that way
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private OnCalendarSelectDayListener<CalendarDay> listener;
    private boolean stick;
    private boolean showMonthTitleView;
    private MonthTitleViewCallBack monthTitleViewCallBack;

    private CalendarViewWrapper(CalendarView view) {
        this.view = view;
    }

    public static CalendarViewWrapper wrap(CalendarView view) {
        return new CalendarViewWrapper(view);
    }

    /** Months from minDate's to maxDate's; only days between the two can be chosen. */
    public CalendarViewWrapper setDateRange(Date minDate, Date maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        return this;
    }

    public CalendarViewWrapper setCalendarSelectDay(CalendarSelectDay<CalendarDay> selectDay) {
        this.selectDay = selectDay;
        return this;
    }

    public CalendarViewWrapper setSelectionMode(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public CalendarViewWrapper setOnCalendarSelectDayListener(OnCalendarSelectDayListener<CalendarDay> listener) {
        this.listener = listener;
        return this;
    }

    /** Keeps the title of the top month pinned while scrolling. */
    public CalendarViewWrapper setStick(boolean stick) {
        this.stick = stick;
        return this;
    }

    public CalendarViewWrapper setShowMonthTitleView(boolean show) {
        this.showMonthTitleView = show;
        return this;
    }

    public CalendarViewWrapper setMonthTitleViewCallBack(MonthTitleViewCallBack callBack) {
        this.monthTitleViewCallBack = callBack;
        return this;
    }

    public void display() {
        CalendarView.CalendarAdapter adapter = view.calendarAdapter;
        adapter.setRange(minDate, maxDate);
        // A null selection is replaced by a new empty holder, so the adapter gets a non-null
        // holder from here even when setCalendarSelectDay was never called.
        adapter.selectDay = selectDay == null ? new CalendarSelectDay<CalendarDay>() : selectDay;
        adapter.listener = listener;
        // The title callback is handed over only while showMonthTitleView is true; a callback set
        // without that flag leaves titleCallBack null.
        adapter.titleCallBack = showMonthTitleView ? monthTitleViewCallBack : null;
        view.setStick(stick);
        // The refresh comes last so the adapter rebinds with all the fields above already set.
        adapter.notifyDataSetChanged();
    }
}
