/*
 * Loads repair orders page by page for one order status. A single request object is shared between
 * refresh and load-more, and only its page number changes. Refresh resets the page to 1 and moves
 * it to 2 after a success. Load-more sends the current page and advances it after a success.
 */
package com.belrevik.elevator.ui.workspace.repair;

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

    int index;
    public RepairListPost post;

    /**
     * The index becomes the orderStatus filter on every request.
     */
    public RepairFragmentPresenter(BaseListFragment mView, int index) {
        super(mView);
        this.index = index;
        post = new RepairListPost();
        post.params = new RepairListPost.Params();
        post.params.orderStatus = index;
    }

    public RepairFragmentPresenter(BaseListFragment mView) {
        super(mView);
        this.index = mView.getArguments().getInt("index");
        post = new RepairListPost();
        post.params = new RepairListPost.Params();
        post.params.orderStatus = index;
    }

    @Override
    public void getData(boolean isPullRefresh) {
        // After a refresh succeeds, the next load-more asks for page 2. If the request fails, the
        // page stays at 1.
        post.page = 1;
        HttpUtil.getInstance().getApiService().repairListByPage(HttpUtil.getRequestBody(post))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<RepairBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<RepairBean>> result) {
                        post.page = 2;
                        mView.loadData(result.getResult().rows);
                    }
                });

    }


    @Override
    public void getMoreData() {
        HttpUtil.getInstance().getApiService().repairListByPage(HttpUtil.getRequestBody(post))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<RepairBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<RepairBean>> result) {
                        // The page moves on only after a success, so a failed load-more retries
                        // the same page. For example, page 2 becomes 3 once its rows arrive.
                        post.page++;
                        mView.loadMoreData(result.getResult().rows);
                    }
                });
    }
}
