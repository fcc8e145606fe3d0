/*
 * Loads PlanActivity's maintenance plan list page by page and fetches the dates that have plans.
 * All loads share one CarePlanPost request object. getData resets it to page one, getMoreData
 * reuses its current page, and setPostDate and PlanActivity.onActivityResult change its filters
 * before reloading. Construction also starts the date request, whose result goes to
 * PlanActivity.setRiliData to mark days in the strip.
 */
package com.belrevik.elevator.ui.workspace.care.plan;

import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.ResponseBeanList;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.signal.util.DateUtil;
import com.belrevik.elevator.ui.workspace.care.CareBean;
import com.belrevik.elevator.ui.workspace.care.plan.bean.CarePlanPost;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.calendarlibrary.model.CalendarDay;

import java.util.ArrayList;
import java.util.List;

public class CarePlanPresenter extends BaseListActivityPresenter {

    CarePlanPost post = new CarePlanPost();
    PlanActivity activity;

    public CarePlanPresenter(PlanActivity mView) {
        super(mView);
        activity = mView;
        // Starts the calendar marks loading as soon as the presenter exists, apart from the list
        // load.
        getRili();
    }

    @Override
    public void getData(boolean isPullRefresh) {
        // Each full reload restarts at the first page of 20 rows; filters already in params are
        // kept.
        post.page = 1;
        post.limit = 20;
        // params is created only on the first load, defaulting the plan date to today at midnight;
        // later loads keep whatever date and project filter were set.
        if (post.params == null) {
            post.params = new CarePlanPost.Params();
            post.params.planDate = DateUtil.getToday() + " 00:00:00";
        }
        HttpUtil.getInstance().getApiService().getCarePlanData(HttpUtil.getRequestBody(post))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<CareBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<CareBean>> careList) {
                        Logl.e("getCarePlanData 成功");
                        mView.loadData(careList.getResult().rows);
                        // Page 1 is now shown, so the next getMoreData request asks for page 2.
                        post.page = 2;
                    }
                });
    }

    @Override
    public void getMoreData() {
        HttpUtil.getInstance().getApiService().getCarePlanData(HttpUtil.getRequestBody(post))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<CareBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<CareBean>> careList) {
                        mView.loadMoreData(careList.getResult().rows);
                        // The page advances only after a successful load, so a failed request is
                        // retried with the same page number.
                        post.page++;
                    }
                });

    }

    public void getRili() {
        HttpUtil.getInstance().getApiService().getCareRili()
                .compose(RxUtils.<ResponseBeanList<String>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBeanList<String>>() {
                    @Override
                    public void onSuccess(ResponseBeanList<String> stringResponseBeanList) {
                        // A missing result leaves the strip unbuilt and PlanActivity's dayList
                        // unset.
                        if(stringResponseBeanList.result == null) {
                            return;
                        }
                        List<CalendarDay> dayList = new ArrayList<>();
                        for (String s : stringResponseBeanList.result) {
                            // 年-月-日
                            String[] strs = s.split("-");
                            // The month is reduced by one to match the zero-based Calendar.MONTH
                            // values PlanActivity compares against, e.g. a middle part of 3
                            // becomes month 2.
                            dayList.add(new CalendarDay(Integer.parseInt(strs[0]), Integer.parseInt(strs[1]) - 1, Integer.parseInt(strs[2])));
                        }
                        activity.setRiliData(dayList);
                    }
                });
    }

    public void setPostDate(CalendarDay date) {
        // Picking a day clears any project filter; this assumes params already exists, i.e.
        // getData has run once.
        post.params.projectIds = null;
        // Converts back to a one-based month without zero padding, e.g. month 2 and day 5 give
        // "-3-5 00:00:00" after the year.
        post.params.planDate = date.getYear() + "-" + (date.getMonth() + 1) + "-" + date.getDay() + " 00:00:00";
        getData(false);
    }
}
