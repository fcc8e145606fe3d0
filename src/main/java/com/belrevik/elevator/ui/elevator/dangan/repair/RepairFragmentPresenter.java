/*
 * Loads an elevator's repair orders a page at a time through the API service and keeps the next
 * page number in page. getData restarts from page 1 and hands the rows to loadData; getMoreData
 * requests the stored page and hands the rows to loadMoreData. The counter moves only inside
 * success callbacks, so a failed request leaves it unchanged.
 */
package com.belrevik.elevator.ui.elevator.dangan.repair;

import com.belrevik.elevator.base.home.BaseListFragment;
import com.belrevik.elevator.base.home.BaseListFragmentPresenter;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairBean;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

public class RepairFragmentPresenter extends BaseListFragmentPresenter {
    /**
     * Next page to request: it is 2 after a successful refresh, and each successful load-more adds
     * 1, e.g. page 2 is requested, then 3 is stored.
     */
    int page;
    String id;

    public RepairFragmentPresenter(BaseListFragment mView) {
        super(mView);
        // The arguments must already carry "id" when the presenter is built, as
        // RepairFragment.newInstance sets them.
        id = mView.getArguments().getString("id");
    }

    @Override
    public void getData(boolean isPullRefresh) {
        page = 1;

        HttpUtil.getInstance().getApiService().getDanganRepair(page, id)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<RepairBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<RepairBean>> rowListBeanResponseBean) {
                        page = 2;
                        mView.loadData(rowListBeanResponseBean.getResult().rows);
                    }
                });
    }

    @Override
    public void getMoreData() {
        HttpUtil.getInstance().getApiService().getDanganRepair(page, id)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<RepairBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<RowListBean<RepairBean>> rowListBeanResponseBean) {
                        page++;
                        mView.loadMoreData(rowListBeanResponseBean.getResult().rows);
                    }
                });
    }
}
