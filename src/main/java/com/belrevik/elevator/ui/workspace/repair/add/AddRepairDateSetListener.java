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
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        activity.year = i;
        activity.month = i1;
        activity.day = i2;

        TimePickerDialog dialog = new TimePickerDialog(activity, new AddRepairTimeSetListener(this), activity.hour, activity.minute, true);
        dialog.show();

    }
}
