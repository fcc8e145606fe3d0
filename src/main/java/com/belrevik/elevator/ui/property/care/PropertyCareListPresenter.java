/*
 * Pages through the property care list from the API using one shared PagePost whose page counter
 * is kept across calls. getData always requests page 1, replaces the list and updates the header
 * count, then sets the counter to 2. getMoreData sends the current page and appends the rows. The
 * counter moves only when a request succeeds, so a failed request leaves it unchanged and the next
 * call asks for the same page again.
 */
package com.belrevik.elevator.ui.property.care;

import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.PagePost;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class PropertyCareListPresenter extends BaseListActivityPresenter {

    PagePost postBean = new PagePost();
    PropertyCareListActivity activity;

    public PropertyCareListPresenter(PropertyCareListActivity mView) {
        super(mView);
        activity = mView;
    }

    @Override
    public void getData(boolean isPullRefresh) {
        // The counter is reset before the request, so a refresh after scrolling to page 4 still
        // asks for page 1.
        postBean.page = 1;
        HttpUtil.getInstance().getApiService().
                getPropertyCareList(HttpUtil.getRequestBody(postBean))
                .compose(RxUtils.<ResponseBean<RowListBean<PropertyCareBean>>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<PropertyCareBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<PropertyCareBean>> rowListBeanResponseBean) {
                        mView.loadData(rowListBeanResponseBean.getResult().rows);
                        // The counter is assigned rather than incremented, so the next getMoreData
                        // asks for page 2 whatever the counter held before.
                        postBean.page = 2;
                        // The response's total count, not the number of rows loaded, goes to the
                        // header.
                        activity.setTopTotalText(rowListBeanResponseBean.getResult().total);
                    }
                });
    }

    @Override
    public void getMoreData() {
        // Sends the page the counter holds: 2 after a refresh, then 3 after one more successful
        // load.
        HttpUtil.getInstance().getApiService().
                getPropertyCareList(HttpUtil.getRequestBody(postBean))
                .compose(RxUtils.<ResponseBean<RowListBean<PropertyCareBean>>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<PropertyCareBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<PropertyCareBean>> rowListBeanResponseBean) {
                        mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                        // The counter advances only after the rows arrive.
                        postBean.page++;
                    }
                });
    }
}
