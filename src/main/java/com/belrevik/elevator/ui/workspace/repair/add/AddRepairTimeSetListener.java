/*
 * Second step of the pick: stores hour and minute on the activity, builds a "year-month-day
 * hour:minute:00" string, and shows it in tvTime unless it lies in the past.
 */
package com.belrevik.elevator.ui.workspace.repair.add;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.belrevik.elevator.ui.signal.util.DateUtil;
import com.belrevik.elevator.util.ToastUtil;

class AddRepairTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final AddRepairDateSetListener dateListener;

    AddRepairTimeSetListener(AddRepairDateSetListener dateListener) {
        this.dateListener = dateListener;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        dateListener.activity.hour = hourOfDay;
        dateListener.activity.minute = minute;

        // Numbers are not zero-padded, e.g. 9:05 on day 3 of month 0 becomes "…-1-3 9:5:00".
        StringBuilder sb = new StringBuilder();
        sb.append(dateListener.activity.year);
        sb.append("-");
        sb.append(dateListener.activity.month + 1);
        sb.append("-");
        sb.append(dateListener.activity.day);
        sb.append(" ");
        sb.append(dateListener.activity.hour);
        sb.append(":");
        sb.append(dateListener.activity.minute);
        sb.append(":00");
        // A time before now shows a toast and returns, leaving tvTime as it was, though hour and
        // minute are already stored.
        if (DateUtil.getSecondMillios(sb.toString()) - System.currentTimeMillis() < 0) {
            ToastUtil.showToast("不能选择过去的时间");
            return;
        }

        dateListener.activity.tvTime.setText(sb.toString());
        dateListener.activity.tvTime.setTextColor(dateListener.activity.colorBlack);
    }
}
