/*
 * Fetches notification pages for a BaseListActivity and keeps the page number in one PagePost.
 * getData loads page one and replaces the list, and getMoreData appends the next page. Both send
 * the PagePost as the request body and touch the view only on success.
 */
package com.belrevik.elevator.ui.mine.notify;

import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.PagePost;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class NotifyPresenter extends BaseListActivityPresenter {

    private PagePost pagePost =new PagePost();

    public NotifyPresenter(BaseListActivity mView) {
        super(mView);
        pagePost.page=1;
    }

    @Override
    public void getData(boolean isPullRefresh) {
        // A refresh resets to page 1 and sets page 2 only after it succeeds, so later load-more
        // calls continue from the page just shown.
        pagePost.page=1;
        HttpUtil.getInstance().getApiService()
                .getNotifyList(HttpUtil.getRequestBody(pagePost))
                .compose(RxUtils.<ResponseBean<RowListBean<NotifyBean>>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<NotifyBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<NotifyBean>> rowListBeanResponseBean) {
                        mView.loadData(rowListBeanResponseBean.getResult().rows);
                        pagePost.page=2;
                    }
                });
    }

    @Override
    public void getMoreData() {
        // Uses the current page and increments it on success. After a refresh, the first load-more
        // fetches page 2 and leaves page at 3.
        HttpUtil.getInstance().getApiService()
                .getNotifyList(HttpUtil.getRequestBody(pagePost))
                .compose(RxUtils.<ResponseBean<RowListBean<NotifyBean>>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<NotifyBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<NotifyBean>> rowListBeanResponseBean) {
                        mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                        pagePost.page++;
                    }
                });
    }
}
