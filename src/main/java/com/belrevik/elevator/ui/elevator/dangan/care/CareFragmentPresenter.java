/*
 * Fetches pages of an elevator's maintenance records through getDanganCare, using one CarePostBean
 * that holds the elevator id, the ifFinish filter and the page to ask for. getData resets to page
 * 1 and replaces the list; getMoreData sends the current page and appends to the list. Both calls
 * stamp each returned bean's ifFinish from the filter, so CareAdapter can style and route the
 * rows.
 */
package com.belrevik.elevator.ui.elevator.dangan.care;

import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class CareFragmentPresenter extends BaseListFragmentPresenter {

    /**
     * Shared and mutable: CareFragment changes params.ifFinish directly before it reloads.
     */
    public CarePostBean post;

    public CareFragmentPresenter(BaseListFragment mView) {
        super(mView);

        // getArguments() is null unless newInstance or setArguments ran first, and in that case
        // this line throws.
        String id = mView.getArguments().getString("id");
        post = new CarePostBean();
        post.params = new CarePostBean.Params(id, "boolean_no");
    }

    @Override
    public void getData(boolean isPullRefresh) {
        // The page is reset before sending, and a successful load sets it to 2, so the next
        // getMoreData asks for page 2.
        post.page = 1;

        HttpUtil.getInstance().getApiService()
                .getDanganCare(HttpUtil.getRequestBody(post))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<DanganCareBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<DanganCareBean>> response) {
                        if (response.getResult() == null) {
                            return;
                        }
                        for (DanganCareBean bean : response.getResult().rows) {
                            bean.ifFinish = "boolean_yes".equals(post.params.ifFinish);
                        }
                        post.page = 2;

                        mView.loadData(response.getResult().rows);
                    }
                });
    }

    @Override
    public void getMoreData() {
        // Captured at send time so the reply can be compared with the filter that is current when
        // the reply arrives.
        final String ifFinish = post.params.ifFinish;
        HttpUtil.getInstance().getApiService()
                .getDanganCare(HttpUtil.getRequestBody(post))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<DanganCareBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<DanganCareBean>> response) {
                        // A page asked for under the other tab's filter is dropped.
                        if (response.getResult() == null || !ifFinish.equals(post.params.ifFinish)) {
                            return;
                        }
                        for (DanganCareBean bean : response.getResult().rows) {
                            bean.ifFinish = "boolean_yes".equals(post.params.ifFinish);
                        }

                        // The page advances only on a kept reply, so a null or dropped reply
                        // leaves page unchanged and the same page is asked for on the next call.
                        post.page++;

                        mView.loadMoreData(response.getResult().rows);
                    }
                });
    }
}
