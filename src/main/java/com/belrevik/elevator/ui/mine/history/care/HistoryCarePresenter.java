/*
 * Loads the care history for HistoryCareFragment: the header statistics once, plus a page-numbered
 * list. Both requests go through HttpUtil's API service, and rxSchedulerHelper handles threading.
 * Only success callbacks are handled, and each one writes straight into the fragment. pagePost is
 * the one piece of state shared by getData and getMoreData. Its page field always holds the next
 * page to request.
 */
package com.belrevik.elevator.ui.mine.history.care;

import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.bean.PagePost;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.mine.history.bean.SaveHistoryTopBean;
import com.belrevik.elevator.ui.workspace.care.CareBean;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class HistoryCarePresenter extends BaseListFragmentPresenter {
    HistoryCareFragment fragment;
    PagePost pagePost;

    public HistoryCarePresenter(HistoryCareFragment mView) {
        super(mView);
        fragment = mView;
        // The header request starts as soon as the presenter is built, when the fragment's
        // attachPresenter runs. It does not use pagePost, so it is safe to start before pagePost
        // exists.
        getSaveTop();
        pagePost = new PagePost();
    }

    public void getSaveTop() {
        HttpUtil.getInstance().getApiService().getCareHistoryTop()
                .compose(RxUtils.<ResponseBean<SaveHistoryTopBean>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<SaveHistoryTopBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<SaveHistoryTopBean> saveHistoryTopBeanResponseBean) {
                        fragment.initTop(saveHistoryTopBeanResponseBean.getResult());
                    }
                });

    }

    @Override
    public void getData(boolean isPullRefresh) {
        // A refresh always asks for page 1. On success, loadData replaces the rows and page
        // becomes 2, so the next getMoreData asks for the second page.
        pagePost.page = 1;
        HttpUtil.getInstance().getApiService().getCareHistoryList(HttpUtil.getRequestBody(pagePost))
                .compose(RxUtils.<ResponseBean<RowListBean<CareBean>>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<CareBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<CareBean>> rowListBeanResponseBean) {
                        fragment.loadData(rowListBeanResponseBean.getResult().rows);
                        pagePost.page = 2;
                    }
                });
    }

    @Override
    public void getMoreData() {
        // Sends the current page number unchanged. Only a success appends the rows and moves the
        // counter on, so after a refresh this requests 2 and leaves page at 3. A failed request
        // leaves page alone, so the same page is asked for again.
        HttpUtil.getInstance().getApiService().getCareHistoryList(HttpUtil.getRequestBody(pagePost))
                .compose(RxUtils.<ResponseBean<RowListBean<CareBean>>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<CareBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<CareBean>> rowListBeanResponseBean) {
                        fragment.loadMoreData(rowListBeanResponseBean.getResult().rows);
                        pagePost.page++;
                    }
                });
    }
}
