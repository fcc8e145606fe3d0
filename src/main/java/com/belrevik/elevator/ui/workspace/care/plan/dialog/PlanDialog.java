/*
 * Shows a single-selection calendar dialog pinned to the top of the screen, covering today through
 * twelve months ahead. The constructor stores the day list, the preselected day and the callback,
 * then builds the view. The view shows the given day (or today) as selected and scrolls to it.
 * Tapping a day passes it to Callback and closes the dialog. The constructor sets up ImmersionBar
 * status-bar styling for the host Activity, and cancel() tears it down.
 */
package com.belrevik.elevator.ui.workspace.care.plan.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.belrevik.elevator.R;
import com.belrevik.elevator.util.Baseutils;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.view.calendarlibrary.CalendarView;
import com.belrevik.elevator.view.calendarlibrary.CalendarViewWrapper;
import com.belrevik.elevator.view.calendarlibrary.MonthTitleViewCallBack;
import com.belrevik.elevator.view.calendarlibrary.OnCalendarSelectDayListener;
import com.belrevik.elevator.view.calendarlibrary.SelectionMode;
import com.belrevik.elevator.view.calendarlibrary.model.CalendarDay;
import com.belrevik.elevator.view.calendarlibrary.model.CalendarSelectDay;
import com.belrevik.elevator.view.edit.BaseDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlanDialog  extends BaseDialog implements View.OnClickListener {

    /**
     * Found in the inflated dialog_plan layout by setCustomDialog, which runs before
     * setContentView.
     */
    private CalendarView calendarView;

    /**
     * Given straight to the calendar adapter's calendarList in initView, before display() renders
     * it.
     */
    private List<CalendarDay> list;

    /**
     * Built by initSelectCalendar. It gives the wrapper its starting selection and locates the
     * position to scroll to after display.
     */
    private CalendarSelectDay<CalendarDay> calendarSelectDay;

    private CalendarDay selectDay;

    Callback callback;

    Context context;

    /**
     * The fields must be assigned before setCustomDialog, because initView reads selectDay and
     * list right away. The month-title callback also uses context. Context is cast to Activity
     * here and in cancel(), so it must be an Activity or the cast throws.
     */
    public PlanDialog(Context context,List<CalendarDay> list,CalendarDay calendarDay,Callback callback) {
        super(context, R.style.CustomDialogWithTransparent);
        this.callback=callback;
        this.context=context;
        this.list=list;
        selectDay=calendarDay;
        setCustomDialog();
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        ImmersionBar.with( (Activity)context)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .statusBarDarkFont( true,0.2f)
                .init();
    }

    /**
     * initView configures the calendar while the view is still detached. setContentView attaches
     * it afterwards.
     */
    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_plan, null);
        mView.findViewById(R.id.bt_close).setOnClickListener(this);
        calendarView = (CalendarView) mView.findViewById(R.id.calendar_view);
        initView();
        super.setContentView(mView);

    }

    public interface Callback{
        void callback(CalendarDay calendarDay);
    }

    @Override
    public void onClick(View v) {
        // Drops a second tap that arrives too soon, so the close button cannot fire twice.
        if (DoubleUtils.isFastDoubleClick())
            return;
        if (v.getId()==R.id.bt_close)
            dismiss();

    }


    /**
     * Destroys the ImmersionBar instance that the constructor initialised for the same Activity.
     */
    @Override
    public void cancel() {
        super.cancel();
        ImmersionBar.with( (Activity)context).destroy();
    }

    /**
     * Size and gravity are set after super.show(). Height is DM_width*6/10 in integer math,
     * multiplied first; if DM_width is 1080 the height is 648.
     */
    @Override
    public void show() {
        super.show();
        setGravity(Gravity.TOP);
        setSize(Baseutils.intance().DM_width,Baseutils.intance().DM_width*6/10);
    }



    private void initView(){

        // With no preselected day, today is used. The month comes from Calendar.MONTH, which is
        // zero-based.
        if(selectDay==null) {
            final Calendar current = Calendar.getInstance();
            selectDay = new CalendarDay(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        }
        initSelectCalendar(selectDay);
        //设置 和 显示 日历
        calendarView.calendarAdapter.calendarList=list;
        // The selectable range runs from the current moment to the same moment twelve months
        // later.
        Calendar min = Calendar.getInstance();
        Date minDate = min.getTime();

        Calendar max = Calendar.getInstance();
        max.add(Calendar.MONTH,12);
        Date maxDate = max.getTime();


        CalendarViewWrapper.wrap(calendarView).
                setDateRange(minDate, maxDate).
                setCalendarSelectDay(calendarSelectDay).
                setSelectionMode(SelectionMode.SINGLE).
                setOnCalendarSelectDayListener(new OnCalendarSelectDayListener<CalendarDay>() {
                    @Override
                    public void onCalendarSelectDay(CalendarSelectDay<CalendarDay> calendarSelectDay) {
                        CalendarDay firstSelectDay = calendarSelectDay.getFirstSelectDay();
                        if (firstSelectDay != null) {
                            Logl.e("获取选择的日期");

                            callback.callback(calendarSelectDay.getFirstSelectDay());
                            dismiss();
                        }
                    }

                }).
                setStick(true).
                setShowMonthTitleView(true).
                setMonthTitleViewCallBack(new MonthTitleViewCallBack() {
                    @Override
                    public View getMonthTitleView(int position, Date data) {
                        // A fresh title view is inflated for each month, showing its date in the
                        // "yyyy年MM月" pattern.
                        View view = View.inflate(context, R.layout.layout_calendar_month_title, null);
                        TextView tvMonthTitle = (TextView) view.findViewById(R.id.tv_month_title);
                        tvMonthTitle.setText(formatDate("yyyy年MM月",data));
                        return view;
                    }
                }). //绑定自定义月标题布局
                        display();
        // A position of -1 means the day could not be mapped to a list position, so no scroll
        // happens.
        int position = calendarView.covertToPosition(calendarSelectDay.getFirstSelectDay());
        if (position != -1) {
            calendarView.smoothScrollToPosition(position);
        }

    }
    /**
     * Each call replaces the selection holder rather than changing the old one.
     */
    public void initSelectCalendar(CalendarDay day) {
        this.calendarSelectDay = new CalendarSelectDay<>();
        calendarSelectDay.setFirstSelectDay(day);
    }

    /**
     * A new SimpleDateFormat is built on every call, using the default locale.
     */
    public String formatDate(String dateformat, Date data) {
        SimpleDateFormat format = new SimpleDateFormat(dateformat);
        return format.format(data);
    }

}
