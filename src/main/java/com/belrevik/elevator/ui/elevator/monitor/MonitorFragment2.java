package com.belrevik.elevator.ui.elevator.monitor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseFragment;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.http.HttpUtil;

/**
 * "运行分析" page: the elevator's run totals.
 */
public class MonitorFragment2 extends BaseFragment {

    private TextView tvRunCount, tvRunTime, tvRunDistance, tvDoorCount, tvFaultCount, tvAlarmCount,
            tvTrappedCount;

    public static MonitorFragment2 newInstance(String elevatorId) {
        MonitorFragment2 fragment = new MonitorFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("elevatorId", elevatorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_monitor_2;
    }

    @Override
    public void initView(View rootView) {
        tvRunCount = (TextView) rootView.findViewById(R.id.tv_m2_run_count);
        tvRunTime = (TextView) rootView.findViewById(R.id.tv_m2_run_time);
        tvRunDistance = (TextView) rootView.findViewById(R.id.tv_m2_run_distance);
        tvDoorCount = (TextView) rootView.findViewById(R.id.tv_m2_door_count);
        tvFaultCount = (TextView) rootView.findViewById(R.id.tv_m2_fault_count);
        tvAlarmCount = (TextView) rootView.findViewById(R.id.tv_m2_alarm_count);
        tvTrappedCount = (TextView) rootView.findViewById(R.id.tv_m2_trapped_count);
        showTotal(new MonitorTotalBeanRoot());
        HttpUtil.getInstance().getApiService().getMonitorTotal(getArguments().getString("elevatorId"))
                .compose(RxUtils.<ResponseBean<MonitorTotalBeanRoot>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<MonitorTotalBeanRoot>>() {
                    @Override
                    public void onSuccess(ResponseBean<MonitorTotalBeanRoot> response) {
                        if (response.getResult() != null && getView() != null) {
                            showTotal(response.getResult());
                        }
                    }
                });
    }

    private void showTotal(MonitorTotalBeanRoot total) {
        tvRunCount.setText("运行次数：" + StringUtils.getStrGang(total.runCount) + " 次");
        tvRunTime.setText("运行时长：" + StringUtils.getStrGang(total.runTime) + " 小时");
        tvRunDistance.setText("运行里程：" + StringUtils.getStrGang(total.runDistance) + " 米");
        tvDoorCount.setText("开关门次数：" + StringUtils.getStrGang(total.doorCount) + " 次");
        tvFaultCount.setText("故障次数：" + StringUtils.getStrGang(total.faultCount) + " 次");
        tvAlarmCount.setText("告警次数：" + StringUtils.getStrGang(total.alarmCount) + " 次");
        tvTrappedCount.setText("困人次数：" + StringUtils.getStrGang(total.trappedCount) + " 次");
    }
}
