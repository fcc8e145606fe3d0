package com.belrevik.elevator.view.calendarlibrary.model;

/**
 * The day chosen in a calendar (single selection: the first day).
 */
public class CalendarSelectDay<T extends CalendarDay> {

    private T firstSelectDay;

    public T getFirstSelectDay() {
        return firstSelectDay;
    }

    public void setFirstSelectDay(T firstSelectDay) {
        this.firstSelectDay = firstSelectDay;
    }
}
