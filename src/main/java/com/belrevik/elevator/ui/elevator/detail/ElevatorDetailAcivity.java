/*
 * Detail screen for one elevator: a list of static facts plus a live panel for floor, direction,
 * speed and door state. attachPresenter reads the elevator id and hardCode from the launch intent
 * and builds the presenter. onResume publishes these ids to application-wide fields and starts a
 * one-second poll through the presenter's getRunInfo. onPause stops the poll. Each run-info result
 * comes back through showRunData. The speed shown there depends on the detail the presenter
 * loaded, so until that arrives the speed text is left unchanged while moving.
 */
package com.belrevik.elevator.ui.elevator.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.ui.elevator.AgVideoActivity;
import com.belrevik.elevator.ui.elevator.bean.ElevatorBean;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ElevatorDetailAcivity extends BaseListActivity {
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.iv_direction)
    ImageView ivDirection;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_speed)
    TextView tvSpped;
    @BindView(R.id.tv_door)
    TextView tvDoor;

   DetailPresenter presenter;
    private Subscription subscription;

    @Override
    protected void initViews() {
        // Takes the elevator record held application-wide so it can be restored to that field on
        // resume.
        elevatorBean = TaipingApplication.tpApp.elevatorBean;

        setLoadMoreNeedSize(100);
        initTitle(getIntent().getStringExtra("elevatorName"));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null local copy never overwrites the application-wide record.
        if (elevatorBean != null) {
            TaipingApplication.tpApp.elevatorBean = elevatorBean;
        }
        // Republished on each resume so the application-wide ids match this screen while it is in
        // front.
        TaipingApplication.tpApp.elevatorId = elevatorId;
        TaipingApplication.tpApp.hardCode = hardCode;
        // A fresh subscription is made on every resume; the unsubscribe in onPause keeps only one
        // poll running at a time.
        subscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                        // Each tick only starts a request; results arrive through showRunData.
                        presenter.getRunInfo();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new DetailMessageAdapter(this);
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        // The extras are read here, not in initViews, because the presenter needs them at
        // construction.
        elevatorId = getIntent().getStringExtra("elevatorId");
        hardCode = getIntent().getStringExtra("hardCode");
        presenter = new DetailPresenter(this,elevatorId,hardCode);
        return presenter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_elevator_detail;
    }

    ElevatorBean elevatorBean;

    /**
     * Called with the first run-info entry. A null direction counts as an unknown code.
     */
    public void showRunData(ElevatorBean baseElevatorBean) {
        // An empty or null showFloor displays as "当前 0 楼".
        tvFloor.setText(
                "当前 " + (TextUtils.isEmpty(baseElevatorBean.showFloor) ? "0" : baseElevatorBean.showFloor) + " 楼");
        // 0-停止,1-上行, 2-下行
        switch (String.valueOf(baseElevatorBean.direction)) {
            // Stopped always shows 0m/s regardless of rated speed.
            case "0":
                ivDirection.setImageResource(R.mipmap.ele_stop);
                tvDirection.setText("静止");//静止状态
                tvSpped.setText("0m/s");
                break;
            case "1":
                ivDirection.setImageResource(R.mipmap.ele_up);
                tvDirection.setText("上行");
                if (presenter.elevatorDetailBean != null) {
                    // A rated speed of 0 displays as 2.5m/s; for example 1.75 gives "1.75m/s".
                    tvSpped.setText((presenter.elevatorDetailBean.ratedSpeed == 0 ? 2.5 : presenter.elevatorDetailBean.ratedSpeed) + "m/s");
                }
                break;
            case "2":
                ivDirection.setImageResource(R.mipmap.ele_down);
                tvDirection.setText("下行");
                if (presenter.elevatorDetailBean != null) {
                    tvSpped.setText((presenter.elevatorDetailBean.ratedSpeed == 0 ? 2.5 : presenter.elevatorDetailBean.ratedSpeed) + "m/s");
                }
                break;
            // Unknown codes leave icon, direction text and speed as they were.
            default:
                break;
        }

        // Only the exact string "0" reads as open; null or any other value shows closed.
        if ("0".equals(baseElevatorBean.doorState)) {// 0-开门
            tvDoor.setText("开门");
        } else {
            tvDoor.setText("关门");
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.bt_monitor, R.id.bt_video})
    public void onClick(View view) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // Both buttons open the same video screen; bt_monitor passes false as the first flag
            // and bt_video passes true.
            case R.id.bt_monitor:
                AgVideoActivity.launch(this, false, false);
                break;
            case R.id.bt_video:
                AgVideoActivity.launch(this, true, false);
                break;
        }
    }

    String hardCode;
    String elevatorId;

    /**
     * Packs the three extras that initViews and attachPresenter read back by these same keys.
     */
    public static void launch(Context context, String elevatorId, String hardCode,String elevatorName) {
        Intent intent = new Intent(context, ElevatorDetailAcivity.class);
        intent.putExtra("elevatorId", elevatorId);
        intent.putExtra("hardCode", hardCode);
        intent.putExtra("elevatorName", elevatorName);
        context.startActivity(intent);
    }
}
