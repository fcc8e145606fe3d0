/*
 * Shows the elevator list and, while the screen is resumed, polls run info through
 * ElevatorListPresenter. onResume starts getPageRunInfo, which every second sends the hardCodes of
 * the first ten loaded items. onPause unsubscribes the shared subscription. onDestroy sends a
 * _leave_room message to SignalServer that lists every loaded hardCode. getRunInfo and
 * getOnlineRunInfo are other polling strategies that store their timer in the same field.
 * getRunInfo depends on lastPosition, which only the scroll listener from
 * getRecyclerViewRunPosition updates.
 */
package com.belrevik.elevator.ui.elevator.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.ui.elevator.bean.ElevatorBean;
import com.belrevik.elevator.ui.elevator.bean.HardCodeListBean;
import com.belrevik.elevator.ui.elevator.bean.HardCodeRootBean;
import com.belrevik.elevator.ui.signal.SignalServer;
import com.belrevik.elevator.util.DpUtil;
import com.belrevik.elevator.util.GsonUtil;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ElevatorListActivity extends BaseListActivity {

    ElevatorListPresenter elevatorListPresenter;
    private ElevatorAdapter elevatorAdapter;
    /**
     * Holds a single timer: starting another polling method overwrites it, so onPause only stops
     * the most recently started one.
     */
    Subscription subscription;
    //方法二：获取全部设备，获取前操作项及后5条
    int distans;
    /**
     * Starts at 10 and keeps that value until the scroll listener overwrites it.
     */
    private volatile int lastPosition = 10;
    int itemHeight;

    @Override
    protected void initViews() {
        itemHeight = DpUtil.dip2px(ElevatorListActivity.this, 154);
        initTitle("电梯监控");
    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        elevatorAdapter = new ElevatorAdapter(ElevatorListActivity.this, true);
        return elevatorAdapter;
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        elevatorListPresenter = new ElevatorListPresenter(this);
        return elevatorListPresenter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.title_with_recyclerview;
    }


    //获取界面的操作位置
    private void getRecyclerViewRunPosition() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //position近似计算
                distans += dy;
                // The estimate divides pixels by 10; for example, 1540 px of total scroll gives
                // position 154.
                lastPosition = distans / 10;
            }
        });
    }


    //方法一：  每页10条，只获取view显示中的(板端实时数据)
    public void getPageRunInfo() {
        // A one-second timer on the schedulers from rxSchedulerHelper; onError is empty, so an
        // error ends polling without any message.
        subscription = Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        List<ElevatorBean> listAll = adapter.getData();
                        List<String> listStr = new ArrayList<>();
                        // An empty list sends no request. With 7 items, all 7 hardCodes are sent;
                        // with 25 items, only indices 0 to 9 are sent.
                        if (listAll.size() > 0) {
                            //获取前1-10号
                            for (int i = 0; i < Math.min(listAll.size(), 10); i++) {
                                listStr.add(listAll.get(i).hardCode);
                            }
                            elevatorListPresenter.getRunInfo(listStr);
                        }
                    }
                });
    }

    //方法二： 获取全部设备,实时获取
    public void getRunInfo() {
        subscription = Observable.interval(3, TimeUnit.SECONDS)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        List<ElevatorBean> listAll = adapter.getData();
                        List<String> listStr = new ArrayList<>();
                        // With 20 or more items, this sends up to 10 elevatorIds below
                        // lastPosition, in descending order, then up to 5 above it, and never
                        // lastPosition itself. For example, lastPosition 3 gives indices 2, 1, 0,
                        // then 4 to 8. With fewer items it sends every machineCode instead.
                        if (listAll.size() >= 20) {
                            //获取操作项目X的后5条，往前10条
                            int positionDown = lastPosition;
                            int positionUp = lastPosition;
                            for (int i = 0; i < 10; i++) {
                                positionDown--;
                                if (positionDown < 0) break;
                                listStr.add(listAll.get(positionDown).elevatorId);
                            }
                            for (int i = 0; i < 5; i++) {
                                positionUp++;
                                if (positionUp >= listAll.size()) break;
                                listStr.add(listAll.get(positionUp).elevatorId);
                            }
                        } else {
                            for (ElevatorBean elevatorBean : listAll) {
                                listStr.add(elevatorBean.machineCode);
                            }
                        }
                        //获取前10和后5
                        Logl.e("获取的最终List: " + listStr);
                        elevatorListPresenter.getRunInfo(listStr);
                    }
                });

    }

    //只获取列表开头连续在线的设备
    public void getOnlineRunInfo() {
        subscription = Observable.interval(3, TimeUnit.SECONDS)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        List<ElevatorBean> listAll = adapter.getData();
                        List<String> listStr = new ArrayList<>();
                        // Stops at the first offline item. For example, online, online, offline,
                        // online sends two codes, and a request is still sent when the list is
                        // empty.
                        for (int i = 0; i < listAll.size(); i++) {
                            if (listAll.get(i).online)
                                listStr.add(listAll.get(i).machineCode);
                            else break;
                        }
                        elevatorListPresenter.getRunInfo(listStr);
                    }
                });
    }

    @Override
    protected void onResume() {
        Logl.e("onResume");
        super.onResume();
        // Every resume starts a fresh one-second poll, and onPause stops it again.
        getPageRunInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the timer here means no run-info requests are made while the screen is not in
        // the foreground.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logl.e("mYPublishActivity onDestroy");
        // The hardCodes list is nested inside HardCodeListBean, which is nested inside
        // HardCodeRootBean, before being serialised with Gson; 40 is only the list's initial
        // capacity.
        HardCodeRootBean hardRoot = new HardCodeRootBean();
        HardCodeListBean hardCodeListBean = new HardCodeListBean();
        hardRoot.data = hardCodeListBean;
        hardCodeListBean.hardCodes = new ArrayList<>(40);
        for (ElevatorBean elevatorBean : elevatorAdapter.getData()) {
            hardCodeListBean.hardCodes.add(elevatorBean.hardCode);
        }

        SignalServer.getInstance().send("_leave_room", GsonUtil.GsonString(hardRoot));
    }


    public static void launch(Context context, String userCompanyId) {
        Intent intent = new Intent(context, ElevatorListActivity.class);
        // The company id travels as an Intent extra under the key "userCompanyId".
        intent.putExtra("userCompanyId", userCompanyId);
        context.startActivity(intent);

    }

}
