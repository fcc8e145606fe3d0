package com.belrevik.elevator.ui.elevator.edit.list;

import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

/**
 * Pages through getWaitElevator; the page advances only after a successful reply.
 */
public class EditListPresenter extends BaseListActivityPresenter {

    private int page = 1;

    public EditListPresenter(BaseListActivity mView) {
        super(mView);
    }

    @Override
    public void getData(boolean isPullRefresh) {
        HttpUtil.getInstance().getApiService().getWaitElevator(1)
                .compose(RxUtils.<ResponseBean<EditListRoot>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<EditListRoot>>() {
                    @Override
                    public void onSuccess(ResponseBean<EditListRoot> response) {
                        mView.loadData(response.getResult().rows);
                        page = 2;
                    }
                });
    }

    @Override
    public void getMoreData() {
        HttpUtil.getInstance().getApiService().getWaitElevator(page)
                .compose(RxUtils.<ResponseBean<EditListRoot>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<EditListRoot>>() {
                    @Override
                    public void onSuccess(ResponseBean<EditListRoot> response) {
                        mView.loadMoreData(response.getResult().rows);
                        page++;
                    }
                });
    }
}
