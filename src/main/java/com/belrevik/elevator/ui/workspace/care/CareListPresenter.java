/*
 * Loads pages of maintenance rows for the list fragment, posting the same request body to the
 * today or the overdue endpoint depending on isToday. postBean.page is the cursor shared by both
 * methods: getData restarts from page 1, and getMoreData continues from wherever the last success
 * left it.
 */
package com.belrevik.elevator.ui.workspace.care;

import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.workspace.care.bean.CarePageBeanPost;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class CareListPresenter extends BaseListFragmentPresenter {

    public CareListPresenter(BaseListFragment mView, boolean isToday) {
        super(mView);
        this.isToday = isToday;
        Logl.e("presenter isToday: " + isToday);
    }

    public CarePageBeanPost postBean = new CarePageBeanPost(1, new CarePageBeanPost.Params());
    boolean isToday;

    @Override
    public void getData(boolean isPullRefresh) {
        // The reset happens before the request, and page 2 is set only on success. Example:
        // getData succeeds and sets 2, then getMoreData sends page 2 and moves to 3 on success; a
        // failed load leaves the page unchanged, so the next call asks for the same page again.
        postBean.page = 1;
        HttpUtil.getInstance().getApiService()
                .getCareList(isToday ? "getTodayMaintByPage" : "getOverdueMaintByPage", HttpUtil.getRequestBody(postBean))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<CareBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<CareBean>> rowListBeanResponseBean) {
                        mView.loadData(rowListBeanResponseBean.getResult().rows);
                        postBean.page = 2;
                    }
                });
    }

    @Override
    public void getMoreData() {
        HttpUtil.getInstance().getApiService()
                .getCareList(isToday ? "getTodayMaintByPage" : "getOverdueMaintByPage", HttpUtil.getRequestBody(postBean))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<CareBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<CareBean>> rowListBeanResponseBean) {
                        mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                        postBean.page++;
                    }
                });
    }
}
