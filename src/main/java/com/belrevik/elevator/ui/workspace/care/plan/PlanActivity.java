/*
 * Shows a horizontal 14-day strip above a paged maintenance plan list. The presenter's date
 * request feeds setRiliData, which stores the marked days and builds the strip from today. Tapping
 * a strip item or picking a date in PlanDialog checks that item, switches CarePlanAdapter.isToday
 * and asks the presenter to reload for that day. A comma-separated project id list handed back
 * through onActivityResult filters the same request. The strip's plan marks read dayList, so they
 * depend on the date request having finished.
 */
package com.belrevik.elevator.ui.workspace.care.plan;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.ui.workspace.care.plan.bean.PlanRiliBean;
import com.belrevik.elevator.ui.workspace.care.plan.dialog.PlanDialog;
import com.belrevik.elevator.ui.workspace.care.plan.village.CarePlanVillageActivity;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;
import com.belrevik.elevator.view.adapter.listener.OnRecyclerViewItemClickListener;
import com.belrevik.elevator.view.calendarlibrary.model.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlanActivity extends BaseListActivity {
    @BindView(R.id.title_recyclerview)
    RecyclerView rvPlan;
    // Calendar.DAY_OF_WEEK 中 1 表示周日，减 1 后作下标
    static String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
    PlanRecyclerAdapter planRecyclerAdapter;
    CarePlanAdapter carePlanAdapter;
    CarePlanPresenter carePlanPresenter;
    PlanDialog dialog;
    private CalendarDay currentSelectDay;
    private CalendarDay today;
    private List<CalendarDay> dayList;        //日历数据

    @Override
    protected void initViews() {
        initTitle("保养计划");
        // Captured once; isToday compares against this value for as long as the screen is open.
        today = new CalendarDay(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        planRecyclerAdapter = new PlanRecyclerAdapter(this);
        RecyclerViewHelper.initRecyclerViewH(this, rvPlan, planRecyclerAdapter);

        planRecyclerAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only one strip item is checked at a time: all are cleared before the tapped one
                // is set.
                for (PlanRiliBean planRiliBean : planRecyclerAdapter.getData()) {
                    planRiliBean.isCheck = false;
                }
                // isToday is switched before the reload so the new day's rows are bound with the
                // matching branch of CarePlanAdapter.convert.
                carePlanAdapter.isToday = isToday(planRecyclerAdapter.getData().get(position).day);
                planRecyclerAdapter.getData().get(position).isCheck = true;
                planRecyclerAdapter.notifyDataSetChanged();
                currentSelectDay = planRecyclerAdapter.getData().get(position).day;
                carePlanPresenter.setPostDate(planRecyclerAdapter.getData().get(position).day);
            }
        });
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        carePlanAdapter = new CarePlanAdapter(this, true);
        return carePlanAdapter;
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        carePlanPresenter = new CarePlanPresenter(this);
        return carePlanPresenter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_care_plan;
    }

    public void setRiliData(List<CalendarDay> dayList) {
        this.dayList = dayList;
        // Passing null builds the strip starting at today.
        initPlanRiliData(null);
    }

    private boolean isToday(CalendarDay calendarDay) {
        return calendarDay.getDay() == today.getDay() && calendarDay.getMonth() == today.getMonth() && calendarDay.getYear() == today.getYear();
    }

    private void showDialog() {
        // The dialog gets the marked days and the current selection; currentSelectDay stays null
        // until a day is tapped or chosen.
        dialog = new PlanDialog(this, dayList, currentSelectDay, new PlanDialog.Callback() {
            @Override
            public void callback(CalendarDay date) {
                currentSelectDay = date;
                carePlanAdapter.isToday = isToday(date);
                carePlanPresenter.setPostDate(date);
                // Rebuilds the strip so the chosen date becomes its first, checked item, then
                // scrolls back to show it.
                initPlanRiliData(date);
                rvPlan.scrollToPosition(0);
            }
        });
        dialog.show();
    }

    /**
     * 初始化日历条
     */
    public void initPlanRiliData(CalendarDay day) {
        PlanRiliBean planRiliBean = new PlanRiliBean();
        Calendar calendar = Calendar.getInstance();
        // With no day, the first item is today, labelled 今天 and never marked; calendar keeps the
        // current date, so the loop below continues from today.
        if (day == null) {
            day = new CalendarDay(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            planRiliBean.isToday = true;
            planRiliBean.top = "今天";
        } else {
            // Otherwise calendar moves to the chosen date, so the following days count on from it.
            calendar.set(day.getYear(), day.getMonth(), day.getDay());
            planRiliBean.top = getWeek(calendar);
            planRiliBean.isBao = isContainBao(day.getYear(), day.getMonth(), day.getDay());
        }
        planRiliBean.day = day;
        planRiliBean.bottom = day.getDay();
        List<PlanRiliBean> riliList = new ArrayList<>();
        planRiliBean.isCheck = true;
        riliList.add(planRiliBean);

        // Adds 13 more days for 14 items in all; Calendar.add rolls over month and year ends, e.g.
        // from the 31st of a 31-day month to the 1st of the next.
        for (int i = 1; i < 14; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            riliList.add(getPlanRiliBean(calendar));
        }
        planRecyclerAdapter.updateItems(riliList);
    }

    private PlanRiliBean getPlanRiliBean(Calendar calendar) {
        PlanRiliBean planRiliBean = new PlanRiliBean();
        planRiliBean.top = getWeek(calendar);
        planRiliBean.bottom = calendar.get(Calendar.DAY_OF_MONTH);
        planRiliBean.isBao = isContainBao(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        planRiliBean.day = new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return planRiliBean;
    }

    private boolean isContainBao(int year, int month, int day) {
        // Needs dayList to be non-null. It is a linear scan for a chosen first day and each of the
        // 13 following days.
        for (int i = 0; i < dayList.size(); i++) {
            if (dayList.get(i).getYear() == year && dayList.get(i).getMonth() == month && dayList.get(i).getDay() == day) {
                return true;
            }
        }
        return false;
    }

    private String getWeek(Calendar calendar) {
        return weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 小区筛选与日历选择
     *
     * @param view
     */
    @OnClick({R.id.bt_village, R.id.bt_rili})
    public void onClick(View view) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_village:
                CarePlanVillageActivity.launch(this);
                break;
            case R.id.bt_rili:
                showDialog();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 291 with result code 801; other results are ignored.
        if (requestCode == 291 && resultCode == 801) {
            String result = data.getStringExtra("result");
            // A null result clears the project filter, otherwise ids are split on commas; the
            // selected plan date is kept, whereas setPostDate clears projects.
            carePlanPresenter.post.params.projectIds = result == null ? null : result.split(",");
            carePlanPresenter.getData(false);
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PlanActivity.class));
    }
}
