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

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * "实时状态" page: the elevator's live run data, polled once a second while the page is resumed.
 */
public class MonitorFragment1 extends BaseFragment {

    private String hardCode;
    private String ratedSpeed;
    private Subscription subscription;
    private TextView tvOnline, tvFloor, tvDirection, tvSpeed, tvDoor, tvPerson, tvStatus,
            tvTemperature, tvWarning;

    public static MonitorFragment1 newInstance(String hardCode, String ratedSpeed) {
        MonitorFragment1 fragment = new MonitorFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("hardCode", hardCode);
        bundle.putString("ratedSpeed", ratedSpeed);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_monitor_1;
    }

    @Override
    public void initView(View rootView) {
        hardCode = getArguments().getString("hardCode");
        ratedSpeed = getArguments().getString("ratedSpeed");
        tvOnline = (TextView) rootView.findViewById(R.id.tv_m1_online);
        tvFloor = (TextView) rootView.findViewById(R.id.tv_m1_floor);
        tvDirection = (TextView) rootView.findViewById(R.id.tv_m1_direction);
        tvSpeed = (TextView) rootView.findViewById(R.id.tv_m1_speed);
        tvDoor = (TextView) rootView.findViewById(R.id.tv_m1_door);
        tvPerson = (TextView) rootView.findViewById(R.id.tv_m1_person);
        tvStatus = (TextView) rootView.findViewById(R.id.tv_m1_status);
        tvTemperature = (TextView) rootView.findViewById(R.id.tv_m1_temperature);
        tvWarning = (TextView) rootView.findViewById(R.id.tv_m1_warning);
        showRunInfo(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (StringUtils.isEmpty(hardCode)) {
            return;
        }
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtils.<Long>rxSchedulerHelper())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        getRunInfo();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void getRunInfo() {
        HttpUtil.getInstance().getApiService().getMonitorRunInfo(hardCode)
                .compose(RxUtils.<ResponseBean<List<MonitorElevatorBean>>>rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<List<MonitorElevatorBean>>>() {
                    @Override
                    public void onSuccess(ResponseBean<List<MonitorElevatorBean>> response) {
                        List<MonitorElevatorBean> list = response.getResult();
                        if (list == null || getView() == null) {
                            return;
                        }
                        for (MonitorElevatorBean bean : list) {
                            if (bean != null && (bean.hardCode == null || hardCode.equals(bean.hardCode))) {
                                showRunInfo(bean);
                                return;
                            }
                        }
                    }
                });
    }

    private void showRunInfo(MonitorElevatorBean bean) {
        if (bean == null) {
            bean = new MonitorElevatorBean();
        }
        tvOnline.setText("在线状态：" + (bean.online ? "在线" : "离线"));
        tvFloor.setText("当前楼层：" + StringUtils.getStrGang(bean.showFloor));
        String direction = "--";
        if ("0".equals(bean.direction)) {
            direction = "静止";
        } else if ("1".equals(bean.direction)) {
            direction = "上行";
        } else if ("2".equals(bean.direction)) {
            direction = "下行";
        }
        tvDirection.setText("运行方向：" + direction);
        tvSpeed.setText("运行速度：" + StringUtils.getStrGang(bean.speed) + " m/s（额定 " + getRatedSpeed() + " m/s）");
        tvDoor.setText("门状态：" + (bean.doorState == null ? "--" : "0".equals(bean.doorState) ? "开门" : "关门"));
        tvPerson.setText("轿厢内：" + (bean.hasPerson == null ? "--" : "1".equals(bean.hasPerson) ? "有人" : "无人"));
        tvStatus.setText("电梯状态：" + StringUtils.getStrGang(bean.status));
        tvTemperature.setText("温度：" + StringUtils.getStrGang(bean.temperature));
        String warning = "无";
        if ("1".equals(bean.hasWarning)) {
            warning = "告警中" + (StringUtils.isEmpty(bean.faultReason) ? "" : "（" + bean.faultReason + "）");
        } else if ("1".equals(bean.hasCalling)) {
            warning = "呼叫中";
        }
        tvWarning.setText("告警：" + warning);
    }

    /** The detail reply gives 0 when the rated speed is unknown. */
    private String getRatedSpeed() {
        try {
            return Double.parseDouble(ratedSpeed) > 0 ? ratedSpeed : "--";
        } catch (Exception e) {
            return "--";
        }
    }
}
