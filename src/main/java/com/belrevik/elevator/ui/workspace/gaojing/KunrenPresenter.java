/*
 * Fetches the repair list for one tab: post holds the request and its paging state, getData sends
 * page 1 and getMoreData sends the next page, and each result is handed to the fragment through
 * loadData or loadMoreData.
 */
package com.belrevik.elevator.ui.workspace.gaojing;

import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairBean;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairListPost;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class KunrenPresenter extends BaseListFragmentPresenter {
    public RepairListPost post;

    public KunrenPresenter(BaseListFragment mView) {
        super(mView);
        post = new RepairListPost();
        post.params = new RepairListPost.Params();
        // The tab index from the fragment arguments becomes the order status filter, e.g. tab 2
        // asks for orderStatus 2.
        post.params.orderStatus = mView.getArguments().getInt("index");
    }

    @Override
    public void getData(boolean isPullRefresh) {
        post.page = 1;
        HttpUtil.getInstance().getApiService().repairListByPage(HttpUtil.getRequestBody(post))
                .compose(RxUtils.rxSchedulerHelper()).
                subscribe(new SuccessSubscriber<ResponseBean<RowListBean<RepairBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<RepairBean>> rowListBeanResponseBean) {
                        // The next getMoreData then asks for page 2; the page only moves on
                        // success, so a failed request is retried with the same page.
                        post.page = 2;
                        mView.loadData(rowListBeanResponseBean.getResult().rows);
                    }
                });
    }

    @Override
    public void getMoreData() {
        HttpUtil.getInstance().getApiService().repairListByPage(HttpUtil.getRequestBody(post))
                .compose(RxUtils.rxSchedulerHelper()).
                subscribe(new SuccessSubscriber<ResponseBean<RowListBean<RepairBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<RepairBean>> rowListBeanResponseBean) {
                        // For example after a refresh the page is 2; this request sends 2 and then
                        // moves it to 3.
                        post.page += 1;
                        mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                    }
                });
    }
}
