/*
 * Loads the alarm list for one GaojingFragment by posting its GaojingPost to getAlarmByPage. The
 * constructor sets status to "1" or "2" from the fragment's isIng argument, and the views change
 * order, hasDisposed and checkMonthDate on this same post before calling getData. page acts as a
 * cursor: getData requests page 1 and sets page to 2 on success, while getMoreData requests the
 * current page and advances it by one on success.
 */
package com.belrevik.elevator.ui.workspace.gaojing.page;

import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.workspace.gaojing.GaojingBean;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class GaojingPresenter extends BaseListFragmentPresenter {


    /**
     * Public so the fragment and the activity can edit filters in place. Each request serialises
     * its current state.
     */
    public GaojingPost post = new GaojingPost();

    public GaojingPresenter(BaseListFragment mView) {
        super(mView);

        //是否告警中
        boolean isIng = mView.getArguments().getBoolean("isIng");
        String state;
        if (isIng) {
            state = "1";
        } else {
            state = "2";
        }
        post.params = new GaojingPost.Params();
        post.params.status = state;
    }


    @Override
    public void getData(boolean isPullRefresh) {
        // A reload always restarts at the first page, whatever page loading more had reached.
        post.page = 1;
        HttpUtil.getInstance().getApiService().getAlarmByPage(HttpUtil.getRequestBody(post))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<GaojingBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<GaojingBean>> listBeanResponseBean) {
                        // If the request fails, page stays 1, so the next getMoreData asks for the
                        // first page again.
                        post.page = 2;
                        mView.loadData(listBeanResponseBean.getResult().rows);
                    }
                });
    }


    @Override
    public void getMoreData() {
        HttpUtil.getInstance().getApiService().getAlarmByPage(HttpUtil.getRequestBody(post))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<GaojingBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<GaojingBean>> listBeanResponseBean) {
                        // page advances only after a successful response, so a failed load-more
                        // retries the same page.
                        post.page++;
                        mView.loadMoreData(listBeanResponseBean.getResult().rows);
                    }
                });
    }

}
