/*
 * Loads repair orders page by page for a BaseListFragment. Results are filtered by one order
 * status that is fixed when the presenter is built. The single RepairListPost holds both the
 * status filter and the next page number, and it is sent as the request body for every call.
 * getData restarts at page 1, and getMoreData continues from wherever page stands.
 */
package com.belrevik.elevator.ui.mine.history.repair;

import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairBean;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairListPost;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class RepairHistoryPresenter extends BaseListFragmentPresenter {
    int index;
    public RepairListPost post;

    /**
     * The status is read from the fragment's "index" argument. The fragment must therefore have
     * received an arguments bundle before its presenter is built.
     */
    public RepairHistoryPresenter(BaseListFragment mView) {
        super(mView);
        index = mView.getArguments().getInt("index");
        post = new RepairListPost();
        post.params = new RepairListPost.Params();
        post.params.orderStatus = index;
    }

    public RepairHistoryPresenter(BaseListFragment mView, int index) {
        super(mView);
        this.index = index;
        post = new RepairListPost();
        post.params = new RepairListPost.Params();
        post.params.orderStatus = index;
    }
    @Override
    public void getData(boolean isPullRefresh) {
        // A refresh resets page to 1. On success, page becomes 2 before the rows are handed over,
        // so the next load-more asks for page 2.
        post.page = 1;
        HttpUtil.getInstance().getApiService().getHistoryRepair(HttpUtil.getRequestBody(post))
                .compose(RxUtils.<ResponseBean<RowListBean<RepairBean>>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<RepairBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<RepairBean>> rowListBeanResponseBean) {
                        post.page = 2;
                        mView.loadData(rowListBeanResponseBean.getResult().rows);
                    }
                });
    }

    @Override
    public void getMoreData() {
        // Requests the current page. Only a success advances it, so a failed load-more asks for
        // the same page again next time.
        HttpUtil.getInstance().getApiService().getHistoryRepair(HttpUtil.getRequestBody(post))
                .compose(RxUtils.<ResponseBean<RowListBean<RepairBean>>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<RepairBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<RepairBean>> rowListBeanResponseBean) {
                        post.page++;
                        mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                    }
                });
    }
}
