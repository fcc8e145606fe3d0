/*
 * Loads repair orders page by page for a list fragment. Both loads post the same RepairListPost.
 * getData resets the page to 1 and, on success, replaces the list and sets the page to 2.
 * getMoreData sends the current page and, on success, appends rows and moves the page on by one. A
 * request that does not succeed leaves the page unchanged, so the next load asks for the same page
 * again.
 */
package com.belrevik.elevator.ui.mine.history;

import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairBean;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairListPost;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class RepairFragmentPresenter extends BaseListFragmentPresenter {

    /**
     * Shared request state: page carries the next page number between getData and getMoreData
     * calls.
     */
    public RepairListPost post;

    public RepairFragmentPresenter(BaseListFragment mView) {
        super(mView);
        mView.getArguments().getInt("index");
        post = new RepairListPost();
        // Params starts empty, so the list request carries no filter fields unless they are set
        // elsewhere.
        post.params = new RepairListPost.Params();
    }

    @Override
    public void getData(boolean isPullRefresh) {
        post.page = 1;
        HttpUtil.getInstance().getApiService().repairListByPage(HttpUtil.getRequestBody(post))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<RepairBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<RepairBean>> rowListBeanResponseBean) {
                        // Page 1 has just arrived, so the next load-more asks for page 2.
                        post.page = 2;
                        mView.loadData(rowListBeanResponseBean.getResult().rows);
                    }
                });
    }

    @Override
    public void getMoreData() {
        HttpUtil.getInstance().getApiService().repairListByPage(HttpUtil.getRequestBody(post))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<RepairBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<RepairBean>> rowListBeanResponseBean) {
                        // For example, after a refresh the page is 2. A load-more fetches page 2
                        // and then sets the page to 3.
                        post.page += 1;
                        mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                    }
                });
    }
}
