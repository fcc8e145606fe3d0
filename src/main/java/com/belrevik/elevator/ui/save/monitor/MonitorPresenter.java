/*
 * Loads the detail of one rescue task for the monitor screen and feeds it to MonitorActivity in
 * two steps. getData requests the detail by taskId, turns the result into a fixed list of
 * SaveMonitorBean rows for the list, and hands the whole result to the activity. In between it
 * starts getRunInfo with the elevator's hardCode, and the first ElevatorBean of that second
 * response is shown as run data. The second request runs on its own, so a failure there is only
 * logged and does not affect the rows already shown.
 */
package com.belrevik.elevator.ui.save.monitor;

import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.elevator.bean.ElevatorBean;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MonitorPresenter extends BaseListActivityPresenter {
    MonitorActivity mView;
    /**
     * Set once in the constructor and sent with every getData call, so each refresh reloads the
     * same task.
     */
    String taskId;

    public MonitorPresenter(MonitorActivity view, String taskId) {
        super(view);
        mView = view;
        this.taskId = taskId;
    }

    @Override
    public void getData(boolean isPullRefresh) {
        HttpUtil.getInstance().getApiService().getMonitorDetail(taskId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<MonitorDetailBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<MonitorDetailBean> monitorDetailBeanResponseBean) {
                        // A response without a result leaves the screen as it is: no rows, no
                        // run-data request and no monitor view update.
                        if (monitorDetailBeanResponseBean.getResult() == null) return;
                        // Eleven rows in a fixed order; the two phone rows carry item types 1 and
                        // 2, which set them apart from the type 0 label/value rows after them.
                        List<SaveMonitorBean> saveMonitorBeans = new ArrayList<>();
                        saveMonitorBeans.add(new SaveMonitorBean(1, "物业电话:", monitorDetailBeanResponseBean.getResult().elevatorInfo.propertyContactsTel));
                        saveMonitorBeans.add(new SaveMonitorBean(2, "维保电话:", monitorDetailBeanResponseBean.getResult().elevatorInfo.maintContactsTel));
                        saveMonitorBeans.add(new SaveMonitorBean(0, "工单编号", monitorDetailBeanResponseBean.getResult().rescueOrder.rescueCode));
                        saveMonitorBeans.add(new SaveMonitorBean(0, "电梯名称", monitorDetailBeanResponseBean.getResult().elevatorInfo.elevatorName));
                        saveMonitorBeans.add(new SaveMonitorBean(0, "报警时间", monitorDetailBeanResponseBean.getResult().rescueOrder.createTime));
                        saveMonitorBeans.add(new SaveMonitorBean(0, "报警方式", monitorDetailBeanResponseBean.getResult().rescueOrder.createType));
                        saveMonitorBeans.add(new SaveMonitorBean(0, "故障项目", monitorDetailBeanResponseBean.getResult().rescueOrder.fault));
                        saveMonitorBeans.add(new SaveMonitorBean(0, "报警人电话", monitorDetailBeanResponseBean.getResult().rescueOrder.callerTel));
                        // The counts are joined with a unit suffix, so a trappedNum of 3 shows as
                        // "3人".
                        saveMonitorBeans.add(new SaveMonitorBean(0, "被困人数", monitorDetailBeanResponseBean.getResult().rescueOrder.trappedNum+"人"));
                        saveMonitorBeans.add(new SaveMonitorBean(0, "伤亡人数", monitorDetailBeanResponseBean.getResult().rescueOrder.deadNum+"人"));
                        saveMonitorBeans.add(new SaveMonitorBean(0, "备注信息", monitorDetailBeanResponseBean.getResult().rescueOrder.remark));
                        mView.loadData(saveMonitorBeans);
                        // The run-info request is keyed by the elevator's hardCode, not by taskId,
                        // and setMonitorView runs right after it starts without waiting for its
                        // answer.
                        getRunInfo(monitorDetailBeanResponseBean.getResult().elevatorInfo.hardCode);
                        mView.setMonitorView(monitorDetailBeanResponseBean.getResult());
                    }
                });
    }

    @Override
    public void getMoreData() {
    }

    /**
     * Fetches run records for the given code and shows only the first element of the returned
     * list; later elements are ignored.
     */
    public void getRunInfo(String sn) {
        HttpUtil.getInstance().getApiService().getElevatorRunInfo(sn)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ElevatorBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logl.e("显示错误: " + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBean<List<ElevatorBean>> listResponseBean) {
                        // A null or empty list leaves the run view untouched, which also keeps
                        // get(0) from running on an empty list.
                        if (listResponseBean.getResult() == null || listResponseBean.getResult().size() < 1)
                            return;
                        mView.showRunData(listResponseBean.getResult().get(0));
                    }
                });
    }
}
