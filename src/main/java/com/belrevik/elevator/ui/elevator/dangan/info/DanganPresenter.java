package com.belrevik.elevator.ui.elevator.dangan.info;

import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.elevator.detail.ElevatorDetailBean;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

/**
 * Fetches one elevator record by id and hands it to the view.
 */
public class DanganPresenter {

    private DanganInterface dangan;
    private String id;

    public DanganPresenter(DanganInterface dangan, String id) {
        this.id = id;
        this.dangan = dangan;
    }

    /**
     * Each call starts a new request. The view gets getResult() as it came, on the thread chosen
     * by rxSchedulerHelper; a null result is not passed on.
     */
    public void getData() {
        HttpUtil.getInstance().getApiService()
                .getElevatorInfoById(id)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<ElevatorDetailBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<ElevatorDetailBean> response) {
                        if (response.getResult() == null) {
                            return;
                        }
                        dangan.loadData(response.getResult());
                    }
                });
    }
}
