/*
 * Loads care-history rows page by page for a list screen through the getCareHistory API. Both
 * requests send the shared postBean: its page field holds the next page to fetch and its params
 * hold the current filter. getData resets paging, and getMoreData continues from wherever the last
 * successful call left page.
 */
package com.belrevik.elevator.ui.workspace.care.history;

import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.workspace.care.CareBean;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class CareHistoryPresenter extends BaseListActivityPresenter {

    /**
     * Public so a screen can change params before calling getData; each request serializes the
     * object at the moment of the call.
     */
    public CareHistoryPost postBean;

    public CareHistoryPresenter(BaseListActivity view) {
        super(view);
        postBean = new CareHistoryPost(1, new CareHistoryPost.Params());
    }

    @Override
    public void getData(boolean isPullRefresh) {
        // The page is reset before the request, so a refresh always asks for the first page; if
        // the refresh fails, page stays 1.
        postBean.page = 1;
        HttpUtil.getInstance().getApiService().getCareHistory(HttpUtil.getRequestBody(postBean))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<CareBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<CareBean>> response) {
                        mView.loadData(response.getResult().rows);
                        // Page is set to 2 only after success. For example, a refresh loads page 1
                        // and sets page to 2, then a load-more fetches page 2 and leaves page at
                        // 3.
                        postBean.page = 2;
                    }
                });
    }

    @Override
    public void getMoreData() {
        HttpUtil.getInstance().getApiService().getCareHistory(HttpUtil.getRequestBody(postBean))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<CareBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<CareBean>> response) {
                        mView.loadMoreData(response.getResult().rows);
                        // Page advances only on success, so a failed load-more asks for the same
                        // page again next time.
                        postBean.page++;
                    }
                });
    }

}
