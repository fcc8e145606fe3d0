/*
 * Loads rescue tasks page by page for the list screen, picking the finished or pending endpoint by
 * the intent flag. postBean carries the page number and is shared by both load methods. getData
 * resets it to 1 and moves it to 2 once page one arrives, while getMoreData sends the current page
 * and increments it on success. getMoreData therefore depends on getData having succeeded first;
 * until then the page is still 1.
 */
package com.belrevik.elevator.ui.save;

import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.PagePost;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class SavePresenter extends BaseListActivityPresenter {
    /**
     * One request body is reused for every call, and only its page field changes here.
     */
    PagePost postBean = new PagePost();
    boolean isFinish;

    public SavePresenter(BaseListActivity mView) {
        super(mView);
        postBean.page = 1;
        isFinish = mView.getIntent().getBooleanExtra("isFinish", false);
    }

    @Override
    public void getData(boolean isPullRefresh) {
        // Reset before sending, so a refresh after several pages asks for page one again. For
        // example, after pages 1 to 3 the page is 4; a refresh sends 1 and then sets 2.
        postBean.page = 1;
        if (isFinish) {
            HttpUtil.getInstance().getApiService().getFinishSaveList(HttpUtil.getRequestBody(postBean)).compose(RxUtils.rxSchedulerHelper()).subscribe(new SuccessSubscriber<ResponseBean<RowListBean<SaveBean>>>() {
                @Override
                public void onSuccess(ResponseBean<RowListBean<SaveBean>> rowListBeanResponseBean) {
                    mView.finishRefresh();
                    mView.loadData(rowListBeanResponseBean.getResult().rows);
                    postBean.page = 2;
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // The refresh indicator is stopped on failure too, and the page stays at 1.
                    mView.finishRefresh();
                }
            });
        } else {
            HttpUtil.getInstance().getApiService().getWaitSaveList(HttpUtil.getRequestBody(postBean)).compose(RxUtils.rxSchedulerHelper()).subscribe(new SuccessSubscriber<ResponseBean<RowListBean<SaveBean>>>() {
                @Override
                public void onSuccess(ResponseBean<RowListBean<SaveBean>> rowListBeanResponseBean) {
                    mView.finishRefresh();
                    mView.loadData(rowListBeanResponseBean.getResult().rows);
                    postBean.page = 2;
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.finishRefresh();
                }
            });
        }
    }

    @Override
    public void getMoreData() {
        if (isFinish) {
            HttpUtil.getInstance().getApiService().getFinishSaveList(HttpUtil.getRequestBody(postBean)).compose(RxUtils.rxSchedulerHelper()).subscribe(new SuccessSubscriber<ResponseBean<RowListBean<SaveBean>>>() {

                @Override
                public void onSuccess(ResponseBean<RowListBean<SaveBean>> rowListBeanResponseBean) {
                    mView.loadMoreData(rowListBeanResponseBean.getResult().rows);

                    // The page advances only on success, so a failed load-more request resends the
                    // same page next time. For example, after page 2 arrives the next request asks
                    // for 3.
                    postBean.page++;
                }
            });
        } else {
            HttpUtil.getInstance().getApiService().getWaitSaveList(HttpUtil.getRequestBody(postBean)).compose(RxUtils.rxSchedulerHelper()).subscribe(new SuccessSubscriber<ResponseBean<RowListBean<SaveBean>>>() {

                @Override
                public void onSuccess(ResponseBean<RowListBean<SaveBean>> rowListBeanResponseBean) {
                    mView.loadMoreData(rowListBeanResponseBean.getResult().rows);

                    postBean.page++;
                }
            });
        }
    }
}
