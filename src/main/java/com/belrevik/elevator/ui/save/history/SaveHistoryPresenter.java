/*
 * Fetches the monitor detail for one task and flattens it into an ordered list of SaveMonitorBean
 * rows, each a flag, a label and a value. getData makes a single request through HttpUtil on
 * RxUtils' schedulers. On success it builds the rows from the rescue order and the elevator info,
 * passes them to the view's loadData and then sets the title to the elevator name. The constructor
 * casts its view to SaveHistoryActivity, so this presenter works only with that screen, and paging
 * is not supported.
 */
package com.belrevik.elevator.ui.save.history;

import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.save.monitor.MonitorDetailBean;
import com.belrevik.elevator.ui.save.monitor.SaveMonitorBean;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class SaveHistoryPresenter extends BaseListActivityPresenter {
    String taskId;
    SaveHistoryActivity saveHistoryActivity;
    public SaveHistoryPresenter(BaseListActivity mView, String taskId) {
        super(mView);
        this.taskId=taskId;
        // The cast throws ClassCastException for any other BaseListActivity; it exists to reach
        // initTitleLocal, which is defined on SaveHistoryActivity.
        saveHistoryActivity = (SaveHistoryActivity) mView;
    }

    @Override
    public void getData(boolean isPullRefresh) {
        HttpUtil.getInstance().getApiService().getMonitorDetail(taskId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<MonitorDetailBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<MonitorDetailBean> monitorDetailBeanResponseBean) {
                        // A response without a result leaves both the list and the title as they
                        // were, and nothing is shown to the user.
                        if(monitorDetailBeanResponseBean.getResult()==null){
                            return;
                        }
                        // Rows are added in display order. The registration code and the two phone
                        // numbers, caller and disposal staff, get flag 1; every other row gets 0.
                        List<SaveMonitorBean> saveMonitorBeans = new ArrayList<>();
                        saveMonitorBeans.add(new SaveMonitorBean(0,"工单编号",monitorDetailBeanResponseBean.getResult().rescueOrder.rescueCode));
                        saveMonitorBeans.add(new SaveMonitorBean(0,"行政区域",monitorDetailBeanResponseBean.getResult().elevatorInfo.area));
                        saveMonitorBeans.add(new SaveMonitorBean(0,"电梯名称",monitorDetailBeanResponseBean.getResult().elevatorInfo.elevatorName));
                        saveMonitorBeans.add(new SaveMonitorBean(0,"内部编号",monitorDetailBeanResponseBean.getResult().elevatorInfo.insideNo));
                        saveMonitorBeans.add(new SaveMonitorBean(0,"救援识别码",monitorDetailBeanResponseBean.getResult().elevatorInfo.rescueNo));

                        saveMonitorBeans.add(new SaveMonitorBean(1,"注册代码",monitorDetailBeanResponseBean.getResult().elevatorInfo.registCode));

                        saveMonitorBeans.add(new SaveMonitorBean(0,"故障项目",monitorDetailBeanResponseBean.getResult().rescueOrder.fault));
                        saveMonitorBeans.add(new SaveMonitorBean(0,"故障时间",monitorDetailBeanResponseBean.getResult().rescueOrder.createTime));
                        saveMonitorBeans.add(new SaveMonitorBean(0,"报警方式",monitorDetailBeanResponseBean.getResult().rescueOrder.createType));
                        saveMonitorBeans.add(new SaveMonitorBean(0,"报警人姓名",monitorDetailBeanResponseBean.getResult().rescueOrder.caller));
                        saveMonitorBeans.add(new SaveMonitorBean(1,"报警人电话",monitorDetailBeanResponseBean.getResult().rescueOrder.callerTel));

                        saveMonitorBeans.add(new SaveMonitorBean(0,"派单客服",monitorDetailBeanResponseBean.getResult().rescueOrder.creater));
                        saveMonitorBeans.add(new SaveMonitorBean(0,"处置人员",monitorDetailBeanResponseBean.getResult().rescueOrder.disposePersonName));
                        saveMonitorBeans.add(new SaveMonitorBean(1,"处置人员电话",monitorDetailBeanResponseBean.getResult().rescueOrder.disposePersonTel));

                        saveMonitorBeans.add(new SaveMonitorBean(0,"故障描述",monitorDetailBeanResponseBean.getResult().rescueOrder.faultDescribe));

                        // The counts are strings joined to a unit. For example, trappedNum "2"
                        // shows as "2人" and totalTime "35" shows as "35分钟". Java turns a null
                        // field into the text "null" before the suffix is added.
                        saveMonitorBeans.add(new SaveMonitorBean(0,"被困人数",monitorDetailBeanResponseBean.getResult().rescueOrder.trappedNum+"人"));
                        saveMonitorBeans.add(new SaveMonitorBean(0,"伤亡人数",monitorDetailBeanResponseBean.getResult().rescueOrder.deadNum+"人"));

                        saveMonitorBeans.add(new SaveMonitorBean(0,"故障原因",monitorDetailBeanResponseBean.getResult().rescueOrder.faultCause));
                        saveMonitorBeans.add(new SaveMonitorBean(0,"救援耗时",monitorDetailBeanResponseBean.getResult().rescueOrder.totalTime+"分钟"));


                        // The view gets the complete list in one call. Only after that does the
                        // title switch from the placeholder to the elevator name.
                        mView.loadData(saveMonitorBeans);
                        saveHistoryActivity.initTitleLocal(monitorDetailBeanResponseBean.getResult().elevatorInfo.elevatorName);
                    }
                });
    }

    /**
     * Left empty, so a load-more never adds rows and the whole detail comes from the one getData
     * request.
     */
    @Override
    public void getMoreData() {

    }
}
