/*
 * Loads village rows for the picker through the care village list API, sharing one request body
 * with the activity. getData resets to page 1 with 20 rows, replaces the list on success, sets
 * page to 2 and refreshes the footer count. getMoreData sends the current page and advances it
 * only after a successful response. The activity may change post.params before either call.
 */
package com.belrevik.elevator.ui.workspace.care.plan.village;

import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.workspace.care.plan.bean.CarePlanPost;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class CarePlanVillagePresenter extends BaseListActivityPresenter {

    /**
     * Shared request state: the activity writes params, and both load methods read and update
     * page.
     */
    CarePlanPost post=new CarePlanPost();

    CarePlanVillageActivity mView;

    public CarePlanVillagePresenter(CarePlanVillageActivity view) {
        super(view);
        mView=view;
    }

    @Override
    public void getData(boolean isPullRefresh) {

        post.page=1;
        post.limit=20;



        HttpUtil.getInstance().getApiService().getCareVillageList(HttpUtil.getRequestBody(post))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<CareVillageBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<CareVillageBean>> rowListBeanResponseBean) {
                        mView.loadData(rowListBeanResponseBean.getResult().rows);
                        // The first page is loaded, so the next getMoreData asks for page 2.
                        post.page=2;
                        mView.initNum();
                    }
                });

    }


    @Override
    public void getMoreData() {
        HttpUtil.getInstance().getApiService().getCareVillageList(HttpUtil.getRequestBody(post))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<CareVillageBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<CareVillageBean>> rowListBeanResponseBean) {
                        mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                        // Advanced only on success, so a failed load-more retries the same page.
                        post.page++;
                    }
                });
    }
}
