/*
 * Immutable date value with no checks on its parts; month uses java.util.Calendar's 0-based
 * numbering, so March (3) is stored as 2.
 */
package com.belrevik.elevator.view.calendarlibrary.model;

/**
 * A date; month is 0-based as in java.util.Calendar.
 */
public class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
