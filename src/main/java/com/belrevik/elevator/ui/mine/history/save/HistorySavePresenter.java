/*
 * Loads the data behind HistorySaveFragment: one request for the summary header and paged requests
 * for the rescue history list. Each response goes through RxUtils.rxSchedulerHelper and, on
 * success, is passed to the fragment. Paging state lives in one PagePost, whose page number is
 * sent as the body of every list request.
 */
package com.belrevik.elevator.ui.mine.history.save;

import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.bean.PagePost;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.mine.history.bean.SaveHistoryTopBean;
import com.belrevik.elevator.ui.save.SaveBean;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class HistorySavePresenter extends BaseListFragmentPresenter {

    HistorySaveFragment fragment;
    PagePost pagePost;

    public HistorySavePresenter(HistorySaveFragment mView) {
        super(mView);
        fragment = mView;
        // fragment is assigned first because the header callback started here calls
        // fragment.initTop once the response arrives.
        getSaveTop();
        pagePost = new PagePost();
    }

    public void getSaveTop(){

        HttpUtil.getInstance().getApiService()
                .getSaveHistoryTop()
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
        // A refresh always asks for page 1. Only after it succeeds is page set to 2, so the next
        // getMoreData asks for the page after the one just shown.
        pagePost.page=1;
        HttpUtil.getInstance().getApiService()
                .getSaveHistoryList(HttpUtil.getRequestBody(pagePost))
                .compose(RxUtils.<ResponseBean<RowListBean<SaveBean>>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<SaveBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<SaveBean>> rowListBeanResponseBean) {
                        fragment.loadData(rowListBeanResponseBean.getResult().rows);
                        pagePost.page=2;
                    }
                });

    }

    @Override
    public void getMoreData() {
        // Sends the current page and advances it only on success. After a refresh, page is 2, so
        // one load-more fetches page 2 and leaves page at 3. A request that does not succeed
        // leaves page unchanged.
        HttpUtil.getInstance().getApiService()
                .getSaveHistoryList(HttpUtil.getRequestBody(pagePost))
                .compose(RxUtils.<ResponseBean<RowListBean<SaveBean>>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<SaveBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<SaveBean>> rowListBeanResponseBean) {
                        fragment.loadMoreData(rowListBeanResponseBean.getResult().rows);
                        pagePost.page++;
                    }
                });

    }
}
