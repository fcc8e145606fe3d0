/*
 * Loads pages of SaveBean rows from one of two list endpoints, picked by isFinish, and hands them
 * to the list view. One PagePost is shared by both methods. getData resets it to page 1 and sets
 * it to 2 on success. getMoreData sends the current page and increments it only after a successful
 * response, so the next call after a failed load asks for the same page again. getData has to run
 * first for the page numbers to line up.
 */
package com.belrevik.elevator.ui.property.save.fragment;

import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.bean.PagePost;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.save.SaveBean;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class SaveFragmentPresenter extends BaseListFragmentPresenter {

    /**
     * Request body whose page field holds the next page to ask for; refresh and load-more share
     * it.
     */
    PagePost pagePost = new PagePost();
    boolean isFinish;

    public SaveFragmentPresenter(BaseListFragment mView, boolean isFinish) {
        super(mView);
        this.isFinish = isFinish;
    }

    @Override
    public void getData(final boolean isPullRefresh) {
        // Reset before sending, so a refresh always asks for the first page, however far load-more
        // got.
        pagePost.page = 1;
        // The two branches differ only in the endpoint: the confirm list when isFinish is true,
        // the open list otherwise.
        if (isFinish) {
            HttpUtil.getInstance().getApiService()
                    .getPropertySaveListConfirm(HttpUtil.getRequestBody(pagePost))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<SaveBean>>>() {
                        @Override
                        public void onSuccess(ResponseBean<RowListBean<SaveBean>> rowListBeanResponseBean) {
                            mView.loadData(rowListBeanResponseBean.getResult().rows);
                            // Page 1 has arrived, so the next load-more asks for page 2.
                            pagePost.page = 2;
                        }
                    });
        } else {
            HttpUtil.getInstance().getApiService()
                    .getPropertySaveList(HttpUtil.getRequestBody(pagePost))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<SaveBean>>>() {
                        @Override
                        public void onSuccess(ResponseBean<RowListBean<SaveBean>> rowListBeanResponseBean) {
                            mView.loadData(rowListBeanResponseBean.getResult().rows);
                            pagePost.page = 2;
                        }
                    });
        }
    }

    @Override
    public void getMoreData() {
        if (isFinish) {
            HttpUtil.getInstance().getApiService()
                    .getPropertySaveListConfirm(HttpUtil.getRequestBody(pagePost))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<SaveBean>>>() {
                        @Override
                        public void onSuccess(ResponseBean<RowListBean<SaveBean>> rowListBeanResponseBean) {
                            mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                            // Advanced only on success; e.g. once page 3 arrives, the next request
                            // sends 4.
                            pagePost.page++;
                        }
                    });
        } else {
            HttpUtil.getInstance().getApiService()
                    .getPropertySaveList(HttpUtil.getRequestBody(pagePost))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<SaveBean>>>() {
                        @Override
                        public void onSuccess(ResponseBean<RowListBean<SaveBean>> rowListBeanResponseBean) {
                            mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                            // Same paging rule as the finished branch, applied to the open list.
                            pagePost.page++;
                        }
                    });
        }
    }
}
