/*
 * Centered dialog for entering an estimated cost and choosing a completion time, prefilled with
 * the values passed in. ButterKnife binds the price box and the time label while the view is
 * built, and this must happen before the constructor fills them. Tapping the time label runs a
 * date picker and then a time picker, both starting at the present moment, and writes the result
 * only when it is not in the past. Confirm checks both fields, parses the price as a double,
 * passes it with the time text to the callback, and then cancels, which also unbinds the views.
 */
package com.belrevik.elevator.ui.workspace.repair.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrevik.elevator.R;
import com.belrevik.elevator.ui.signal.util.DateUtil;
import com.belrevik.elevator.util.Baseutils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.view.edit.BaseDialog;

import java.util.Calendar;

public class PriceTimeDialog extends BaseDialog {


    Context context;
    @BindView(R.id.et_reason)
    EditText etPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    String price;
    String time;

    Callback callback;
    /**
     * Scratch fields for the picker sequence. They are reset to the current date and time on each
     * tap of the label, then overwritten by the chosen date and time.
     */
    int year;
    int month;
    int day;
    int hour;
    int minute;
    Unbinder unbinder;

    /**
     * The dialog cannot be cancelled by the back key or an outside touch, so only the close and
     * confirm buttons end it.
     */
    public PriceTimeDialog(Context context, String price, String time, Callback callback) {
        super(context, R.style.CustomDialogWithBackground);
        this.callback = callback;
        this.context = context;
        this.price = price;
        this.time = time;

        setCustomDialog();
        setCancelable(false);

        // Runs after setCustomDialog, because the bound views stay null until ButterKnife.bind has
        // run.
        etPrice.setText(price);
        tvTime.setText(time);
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_price_time, null);
        unbinder = ButterKnife.bind(this, mView);
        super.setContentView(mView);
    }


    @OnClick({R.id.bt_close, R.id.bt_sure, R.id.tv_time})
    public void onClose(View v) {
        switch (v.getId()) {
            case R.id.bt_close:
                cancel();
                break;

            case R.id.bt_sure:
                if (StringUtils.isEmpty(etPrice)) {
                    ToastUtil.showToast("请先填写预计费用");
                    return;
                }
                if (StringUtils.isEmpty(tvTime)) {
                    ToastUtil.showToast("请先选择完成时间");
                    return;
                }
                // Both values are read from the widgets at confirm time, so edits made to the
                // price box after opening are what get sent.
                callback.callback(Double.parseDouble(etPrice.getText().toString()), tvTime.getText().toString());
                cancel();
                break;
            case R.id.tv_time:
                //现获得一个日历实例，同时这个日历实例的时间是现在的时间（当你没有对这个日历的实例进行修改的时候时间是现在的时间）
                Calendar calendar = Calendar.getInstance();
                // Calendar months count from 0, which is why the date string later adds 1.
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);

                //对日期进行设置，参数：第一个需要一个上下文，第二个DatePickerDialog.OnDateSetListener ondateset，第三个int year,第四个int monthofyear,第五个 int dayofmonth
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    //对Date进行监听的时候会调用这个方法，三个参数，第一个是一个datepicker的对象，后面的三个参数我们可以从这个对象中拿出来
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        PriceTimeDialog.this.year = year;
                        PriceTimeDialog.this.month = month;
                        PriceTimeDialog.this.day = dayOfMonth;

                        // The time picker opens at the current hour and minute, in 24-hour mode.
                        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                                PriceTimeDialog.this.hour = hourOfDay;
                                PriceTimeDialog.this.minute = minute;
                                // The string has no zero padding. For example, 5 March 2030 at
                                // 9:07 gives year 2030, month 2 plus 1, and the text "2030-3-5
                                // 9:7:00".
                                String date = PriceTimeDialog.this.year + "-" + (PriceTimeDialog.this.month + 1) + "-" + day + " " + hour + ":" + PriceTimeDialog.this.minute + ":00";
                                long millisFromNow = DateUtil.getSecondMillios(date) - System.currentTimeMillis();
                                // If the parsed time is earlier than now, a toast is shown and the
                                // label and its colour stay unchanged, so the user has to tap the
                                // label again.
                                if (millisFromNow < 0) {
                                    ToastUtil.showToast("不能选择过去的时间");
                                    return;
                                }
                                tvTime.setText(date);
                                tvTime.setTextColor(Color.parseColor("#333333"));
                            }
                        }, hour, PriceTimeDialog.this.minute, true);
                        timePickerDialog.show();

                    }
                }, year, month, day);
                datePickerDialog.show();

                break;
        }

    }


    public interface Callback {
        void callback(double price, String time);
    }

    @Override
    public void cancel() {
        // The bindings are released after the parent cancel, so the views must not be touched once
        // the dialog is cancelled.
        super.cancel();
        unbinder.unbind();

    }

    @Override
    public void show() {
        super.show();
        setGravity(Gravity.CENTER);
        // Width is 8/10 of the screen width from Baseutils; for example, 1080 becomes 864.
        setSize(Baseutils.intance().DM_width * 8 / 10, 0);
    }
}
