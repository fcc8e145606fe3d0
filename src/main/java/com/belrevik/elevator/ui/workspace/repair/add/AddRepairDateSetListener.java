/*
 * First step of a date-then-time pick: stores the chosen date in the activity's time fields, then
 * opens a 24-hour time dialog preset to the activity's hour and minute.
 */
package com.belrevik.elevator.ui.workspace.repair.add;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

class AddRepairDateSetListener implements DatePickerDialog.OnDateSetListener {

    final AddRepairActivity activity;

    AddRepairDateSetListener(AddRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Month arrives zero-based and is kept that way; the time listener adds one when
        // formatting.
        activity.year = year;
        activity.month = month;
        activity.day = dayOfMonth;

        TimePickerDialog dialog = new TimePickerDialog(activity, new AddRepairTimeSetListener(this), activity.hour, activity.minute, true);
        dialog.show();

    }
}
