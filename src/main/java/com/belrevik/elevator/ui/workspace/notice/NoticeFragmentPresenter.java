/*
 * Loads notice pages for one tab, choosing getXiafaNoticeList or getNoticeList from the arguments
 * flag, and keeps the next page to request in the shared post body. getData restarts at page one
 * and replaces the list, while getMoreData appends to it. Both advance the page only on success.
 */
package com.belrevik.elevator.ui.workspace.notice;

import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class NoticeFragmentPresenter extends BaseListFragmentPresenter {
    public NoticePostBean post;
    boolean isXiafa;

    public NoticeFragmentPresenter(BaseListFragment mView) {
        super(mView);
        // getArguments() returns null for a fragment created without newInstance, so building this
        // presenter depends on that factory.
        isXiafa = mView.getArguments().getBoolean("xiafa");
        post = new NoticePostBean();
    }

    @Override
    public void getData(final boolean isPullRefresh) {
        // Reset before sending so the body asks for page 1. After success, page becomes 2, the
        // page getMoreData requests next.
        post.page = 1;
        if (isXiafa) {
            HttpUtil.getInstance().getApiService().getXiafaNoticeList(HttpUtil.getRequestBody(post))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<NoticeBean>>>() {
                        @Override
                        public void onSuccess(ResponseBean<RowListBean<NoticeBean>> rowListBeanResponseBean) {
                            post.page = 2;
                            // loadData replaces the list's contents with the first page of rows.
                            mView.loadData(rowListBeanResponseBean.getResult().rows);
                        }
                    });
        } else {
            HttpUtil.getInstance().getApiService().getNoticeList(HttpUtil.getRequestBody(post))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<NoticeBean>>>() {
                        @Override
                        public void onSuccess(ResponseBean<RowListBean<NoticeBean>> rowListBeanResponseBean) {
                            post.page = 2;
                            mView.loadData(rowListBeanResponseBean.getResult().rows);
                        }
                    });
        }
    }

    @Override
    public void getMoreData() {
        if (isXiafa) {
            HttpUtil.getInstance().getApiService().getXiafaNoticeList(HttpUtil.getRequestBody(post))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<NoticeBean>>>() {
                        @Override
                        public void onSuccess(ResponseBean<RowListBean<NoticeBean>> rowListBeanResponseBean) {
                            // Incremented only after a page arrives, so a failed request leaves
                            // page unchanged and the next attempt asks for the same page. For
                            // example, after getData page is 2; one getMoreData requests page 2
                            // and leaves page at 3.
                            post.page++;
                            mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                        }
                    });
        } else {
            HttpUtil.getInstance().getApiService().getNoticeList(HttpUtil.getRequestBody(post))
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<NoticeBean>>>() {
                        @Override
                        public void onSuccess(ResponseBean<RowListBean<NoticeBean>> rowListBeanResponseBean) {
                            post.page++;
                            mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                        }
                    });
        }
    }
}
