/*
 * Shows one elevator rescue order: SaveDetailPresenter fetches the task and hands it to loadData,
 * which maps the status string to a progress step, starts an elapsed-time counter and plans a
 * biking route from the responder to the elevator on a Baidu map. The single action button
 * advances the order one step at a time through a confirm dialog and a server call. Each success
 * calls the one-argument setProgressUi, which refetches, so loadData and initState run again with
 * the new status. SignalServer pushes trigger refetches and, while responding, route re-planning.
 * Photos or videos picked for the last log entry are shown at once, then uploaded in the
 * background and reported to the server.
 */
package com.belrevik.elevator.ui.save.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.mine.notify.NotifyBean;
import com.belrevik.elevator.ui.save.detail.bean.AcceptPostBean;
import com.belrevik.elevator.ui.save.detail.bean.PicInfoPostBean;
import com.belrevik.elevator.ui.save.detail.bean.SaveDetailBean;
import com.belrevik.elevator.ui.save.detail.bean.SavePicBean;
import com.belrevik.elevator.ui.save.detail.bean.TaskPostBean;
import com.belrevik.elevator.ui.save.dialog.ConfirmOrderDialog;
import com.belrevik.elevator.ui.save.dialog.FinishSaveDialog;
import com.belrevik.elevator.ui.save.dialog.IgnorDialog;
import com.belrevik.elevator.ui.save.map.BikingRouteOverlay;
import com.belrevik.elevator.ui.save.monitor.MonitorActivity;
import com.belrevik.elevator.ui.save.person.ZhuanPersonActivity;
import com.belrevik.elevator.ui.signal.SignalServer;
import com.belrevik.elevator.ui.signal.callback.OnRescueUpdateCallback;
import com.belrevik.elevator.ui.signal.util.StringUtil;
import com.belrevik.elevator.ui.workspace.cuidan.CuidanPost;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.FileUtil;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.StringUtils;
import com.belrevik.elevator.util.ThreadHelper;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.Util;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.SaveProgressView;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;
import com.belrevik.elevator.view.adapter.listener.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives SaveDetailBean through the LoadDataView callback loadData; stateIndex, operable,
 * isFinish and timer are the shared state that the button handler, the two setProgressUi variants
 * and the timer all read.
 */
public class SaveDetailActivity extends BaseActivity implements LoadDataView{

    @BindView(R.id.bmapView)
    MapView mMapView;

    @BindView(R.id.title_right)
    TextView tvRight;
    @BindView(R.id.progress_view)
    SaveProgressView progressView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_distance_hint)
    TextView tvDistanceHint;
    @BindView(R.id.tv_hint_save)
    TextView tvHintSave;
    @BindView(R.id.bt_save)
    TextView tvSave;

    @BindView(R.id.iv_cuidan)
    ImageView ivCuidan;

    @BindView(R.id.title_content)
    TextView tvTitle;

    @BindView(R.id.rv_messave)
    RecyclerView recyclerView;

    /**
     * Shows saveDetailBean.rescueLogs; onActivityResult adds picked media to its last entry and
     * pushes the list again.
     */
    SaveDetailAdapter adapter;

    SaveDetailPresenter saveDetailPresenter;

    /**
     * Read from the intent extra in init; when it is null the rescue update callback ignores every
     * push.
     */
    String taskId;

    /**
     * Null until the first loadData; locationRoute writes the local position into its responder
     * coordinates when the server sent 0.0.
     */
    SaveDetailBean saveDetailBean;
    //基础位置
    private LocationClient mLocationClient;
    //地图控制
    private BaiduMap mBaiduMap;

    /**
     * Last known local position, seeded from TaipingApplication in init and overwritten by
     * MyLocationListener only with nonzero values; 0.0 means no position yet.
     */
    double la;
    double lo;

    private boolean isFirstLoc = true; // 是否首次定位

    /**
     * Copy of saveDetailBean.operable made in loadData, forced to false when isFinish is set, so
     * finished orders never show the action bar.
     */
    private boolean operable=false;

    /**
     * Once true, setTvTime returns at once and loadData keeps operable false; it is set from the
     * intent, by the status string for a completed order, or by step 3 while a timer was running.
     */
    private boolean isFinish=false;

    /**
     * Elapsed seconds shown in tvTime, seeded from durationTime and raised by one on each timer
     * tick.
     */
    long progressTime;

    @BindView(R.id.bt_zhedie)
    View viewZhedie;

    private GestureDetector mGestureDetector;

    /**
     * Non-null once showElevatorLocation has run; locationRoute then clears the map before drawing
     * a route.
     */
    private InfoWindow infoWindowElevator;


    /**
     * Built once by locationRoute; the onLocationChange callback reuses it and only swaps the
     * start node.
     */
    private BikingRoutePlanOption bikingOption;

    /**
     * Created in initMap, delivers to routeListener, released in onDestroy.
     */
    private RoutePlanSearch mSearch;

    @Override
    public int attachLayout() {
        return R.layout.activity_save_detail;
    }

    @Override
    public void init() {

        // Marks the originating notification as handled; the response is ignored.
        String notifyId=getIntent().getStringExtra("notifyId");
        if(!StringUtil.isNullOrEmpty(notifyId)){
            HttpUtil.getInstance().getApiService().updateNotify(notifyId).compose(RxUtils.ioSchedulerHelper())
                    .subscribe(new SuccessSubscriber<ResponseBean<RowListBean<NotifyBean>>>() {
                        @Override
                        public void onSuccess(ResponseBean<RowListBean<NotifyBean>> rowListBeanResponseBean) {

                        }

                    });


        }




        if(TaipingApplication.tpApp.isWuye){
            ivCuidan.setVisibility(View.VISIBLE);
        }


        taskId=getIntent().getStringExtra("taskId");

        isFinish=getIntent().getBooleanExtra("isFinish",false);
        // Runs before saveDetailPresenter exists, so this setProgressUi skips its refetch; the bar
        // stays hidden and the counter never starts because isFinish is already true.
        if(isFinish){
            tvHintSave.setText("");
            setProgressUi(3);


        }
        // getData answers through loadData; the presenter is the only data source for this screen.
        saveDetailPresenter=new SaveDetailPresenter(this,taskId);
        saveDetailPresenter.getData();
        initTitle("电梯名称");
        tvRight.setText("监控");
        // Creates mBaiduMap and mSearch, which locationRoute, showElevatorLocation and
        // routeListener all use.
        initMap();

        adapter=new SaveDetailAdapter(this);
        RecyclerViewHelper.initRecyclerViewV(this,recyclerView,false,adapter);
        // A photo or video goes to the last log entry (see onActivityResult), so tapping that row
        // of an operable task opens the picker.
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (operable && position == adapter.getData().size() - 1) {
                    Util.showAddPicDialog(SaveDetailActivity.this, PictureMimeType.ofAll());
                }
            }
        });
        initGesture();

        // The fold handle forwards every touch to the gesture detector so a vertical fling can
        // open or close the log list.
        viewZhedie.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });

        // Gives locationRoute and acceptOrder a position before any location fix arrives.
        la= TaipingApplication.tpApp.la;
        lo= TaipingApplication.tpApp.lo;



        // Pushes for other tasks are ignored; a matching task id refetches so the status shown
        // follows changes made elsewhere.
        SignalServer.getInstance().setOnRescueUpdateCallback(new OnRescueUpdateCallback() {
            @Override
            public void onUpdate(String taskIdRe) {
                Logl.e("onUpdate: "+taskIdRe);
                if(taskId==null){
                    return;
                }
                if(taskId.equals(taskIdRe)){
                    //刷新页面

                    saveDetailPresenter.getData();
                }
            }
        });

    }


    /**
     * Called from every loadData; it uses the two-argument setProgressUi, which never refetches,
     * because the refetching variant would call getData again and loop through loadData forever.
     */
    private void initState(String status){
        // A null status becomes "", which matches no case, so the views keep their current state.
        if(status==null){
            status="";
        }

        // The action bar is shown for any operable, unfinished order; the "已修复" and "已完成" cases
        // hide it again below.
        if(!isFinish && saveDetailBean!=null && saveDetailBean.operable) {
            findViewById(R.id.ll_start_save).setVisibility(View.VISIBLE);
        }

        switch (status){
            // Dispatched orders keep stateIndex at -1, so the action button offers accepting the
            // order.
            case "已派单":
                findViewById(R.id.bt_ignor).setVisibility(View.GONE);
                break;
            case "已响应":
                findViewById(R.id.bt_ignor).setVisibility(View.VISIBLE);
                setProgressUi(0,false);
                // The callback is only installed for the user who may act; other viewers keep the
                // route from the first load.
                if(operable){
                    // While responding, each location push re-plans the route from the new
                    // position, keeping the elevator as the destination. This only runs after
                    // locationRoute has built bikingOption. It stops once the route is 0.1 km or shorter,
                    // and onDestroy clears the callback.
                    SignalServer.getInstance().onLocationChange = new SignalServer.OnLocationChange() {
                        @Override
                        public void onChang(double la, double lo) {
                            if (bikingOption != null) {
                                // Re-planning stops once a route came back at 0.1 km or less,
                                // since isLocalArrive is never reset.
                                if(SaveDetailActivity.this.isLocalArrive){
                                    return;
                                }
                                bikingOption.from(PlanNode.withLocation(new LatLng(la, lo)));
                                mSearch.bikingSearch(bikingOption);
                            }
                        }

                        @Override
                        public void receiveDaoda(String hardcode) {

                        }
                    };

                }
                break;
            case "已到场":
                findViewById(R.id.bt_ignor).setVisibility(View.VISIBLE);
                setProgressUi(1,false);
                tvTime.setTextColor(Color.parseColor("#FF6687E0"));
                break;
            case "已救援":
                findViewById(R.id.bt_ignor).setVisibility(View.GONE);
                setProgressUi(2,false);
                tvTime.setTextColor(Color.parseColor("#FF6687E0"));
                break;
            case "已修复":
                findViewById(R.id.bt_ignor).setVisibility(View.GONE);
                findViewById(R.id.ll_start_save).setVisibility(View.GONE);

                tvTime.setTextColor(Color.parseColor("#FF6687E0"));
                setProgressUi(3,false);
                break;
            case "已完成":
                // Setting isFinish here also stops setTvTime on later loads;
                // setProgressUi(3,false) cancels a timer that loadData started just before.
                isFinish=true;
                tvHintSave.setText("");
                findViewById(R.id.ll_start_save).setVisibility(View.GONE);
                tvTime.setTextColor(Color.parseColor("#FF6687E0"));
                setProgressUi(3,false);
                break;
        }
    }

    /**
     * Location display is turned on, but the position only moves when setMyLocationData is called
     * from MyLocationListener.
     */
    private void initMap(){
        mBaiduMap=mMapView.getMap();
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);

        mMapView.showZoomControls(false);
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(routeListener);

    }

    @Override
    public void loadData(SaveDetailBean saveDetailBean) {
        this.saveDetailBean=saveDetailBean;
        // A finished order overrides the server flag, for example a completed order opened from
        // history with operable true still gets operable false.
        operable=this.saveDetailBean.operable;
        if(isFinish){
            operable=false;
        }

        if(!operable){
            findViewById(R.id.ll_start_save).setVisibility(View.GONE);
            tvDistanceHint.setText("救援距离");
        }
        // Runs before initState so the counter exists when a status case cancels it; on later
        // loads timer is non-null and this returns, so the running count is not reset.
        setTvTime(saveDetailBean.durationTime);

        initState(saveDetailBean.status);
        // Shows the server value at once, since the first timer tick comes only after one second.
        tvTime.setText(StringUtils.secondToTime(saveDetailBean.durationTime));
        tvTitle.setText(saveDetailBean.elevatorName==null?"救援详情":saveDetailBean.elevatorName);
        Logl.e("adapter.updateItems,,,,,,: "+saveDetailBean.rescueLogs.size());
        adapter.updateItems(saveDetailBean.rescueLogs);

        if(isFinish) {
            tvTime.setTextColor(Color.parseColor("#FF6687E0"));
        }

        // Only the first load with elevator coordinates plans a route, because locationRoute
        // clears isOnceRoute.
        locationRoute();

    }




    /**
     * Called after a successful server action; unlike the two-argument variant it re-shows the bar
     * and ends with a refetch, so the next loadData confirms the step and initState cancels the
     * timer for steps 1 and 2.
     */
    private void setProgressUi(int index){
        progressView.setSaveProgress(index);
        stateIndex=index;
        if(!isFinish && saveDetailBean!=null && saveDetailBean.operable) {
            findViewById(R.id.ll_start_save).setVisibility(View.VISIBLE);
        }

        switch (index){
            case 0:
                tvSave.setText("到   达");
                break;
            case 1:
                tvSave.setText("已 救 援");
                tvHintSave.setText("救援人员已到达现场  请开始救援");

                break;
            case 2:
                tvSave.setText("已 修 复");
                tvHintSave.setText("救援已完成，请开始修复！");

                break;
            case 3:

                // isFinish is set only when a timer was running; with no timer the refetched
                // status decides.
                if(timer!=null){
                    timer.cancel();
                    timer=null;
                    isFinish=true;
                }
                tvHintSave.setText("工单已完成");
                findViewById(R.id.ll_start_save).setVisibility(View.GONE);

                break;
        }
        // Null only during init, before the presenter is built.
        if(saveDetailPresenter!=null){
            //刷新页面
            saveDetailPresenter.getData();
        }
    }

    /**
     * Refreshes the views for a status already known from the server, so it never refetches; steps
     * 1 to 3 stop the counter so the shown duration freezes.
     */
    private void setProgressUi(int index,boolean refetch){
        progressView.setSaveProgress(index);
        stateIndex=index;
        switch (index){
            case 0:
                tvSave.setText("到   达");
                break;
            case 1:
                if(timer!=null){
                    timer.cancel();
                    timer=null;
                }
                tvTime.setTextColor(Color.parseColor("#FF6687E0"));
                tvSave.setText("已 救 援");
                tvHintSave.setText("救援人员已到达现场  请开始救援");

                break;
            case 2:
                if(timer!=null){
                    timer.cancel();
                    timer=null;
                }
                tvSave.setText("已 修 复");
                tvHintSave.setText("救援已完成，请开始修复！");

                break;
            case 3:

                if(timer!=null){
                    timer.cancel();
                    timer=null;
                    isFinish=true;
                }

                tvHintSave.setText("");
                findViewById(R.id.ll_start_save).setVisibility(View.GONE);

                break;
        }
    }


    Timer timer;

    /**
     * Starts at most one counter and none for finished orders; for example durationTime 125 shows
     * 125 at once, then 126, 127 and so on each second.
     */
    private void setTvTime(long time) {

        if(timer!=null || isFinish){
            return;
        }
        timer=new Timer();
        progressTime=time;
        // TimerTask runs on the timer's own thread, so the view update is posted to the main
        // thread; first tick after 1000 ms, then every 1000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadHelper.runMainThread(new Runnable() {
                    @Override
                    public void run() {
                        //更新UI需在主线程中
                        progressTime+=1;
                        tvTime.setText(StringUtils.secondToTime(progressTime));
                    }
                });

            }
        }, 1000, 1000);

    }

    /**
     * Cleared after the first route request so refetches do not re-plan; later updates come only
     * from onLocationChange.
     */
    boolean isOnceRoute=true;

    private void locationRoute(){
        // An elevator coordinate of exactly 0.0 counts as missing, and then nothing is drawn.
        if(saveDetailBean==null || !isOnceRoute || saveDetailBean.elevatorLatitude==0.0 || saveDetailBean.elevatorLongitude==0.0){
            return;
        }
        // A responder position the server left at 0.0 falls back to the local fix, so the route
        // starts at this device.
        if(saveDetailBean.disposePersonLatitude==0.0){
            saveDetailBean.disposePersonLatitude=la;
        }

        if(saveDetailBean.disposePersonLongitude==0.0){
            saveDetailBean.disposePersonLongitude=lo;
        }



        // Reached only when neither the server nor this device has a latitude; the map then shows
        // just the elevator.
        if(la==0.0 && saveDetailBean.disposePersonLatitude==0.0){
            //可能没获取到定位
            showElevatorLocation();
            return;
        }

        // Removes the elevator-only marker drawn by an earlier showElevatorLocation.
        if(infoWindowElevator!=null){
            mBaiduMap.clear();
        }


        //设置起终点信息
        PlanNode stNode=null;
        if(stateIndex == -1 && saveDetailBean.disposePersonLatitude==0.0){
            if(saveDetailBean.operable) {
                //可由本地过来计算距离
                stNode = PlanNode.withLocation(new LatLng(la, lo));
            }else {
                //不可操作，而且没有返回进度人员的位置信息，只显示电梯位置
                showElevatorLocation();
            }
        }else {
            // Start point is the responder position, server-sent or substituted above.
            stNode = PlanNode.withLocation(new LatLng(saveDetailBean.disposePersonLatitude, saveDetailBean.disposePersonLongitude));
        }
        PlanNode enNode = PlanNode.withLocation(new LatLng(saveDetailBean.elevatorLatitude, saveDetailBean.elevatorLongitude));

        //骑行类型 1：电动车
        bikingOption=new BikingRoutePlanOption().from(stNode)
                .to(enNode).ridingType(1);

        // Asynchronous; the result arrives in routeListener.onGetBikingRouteResult.
        mSearch.bikingSearch(bikingOption);//发起搜索
        isOnceRoute=false;

        DistanceUtil.getDistance(new LatLng(saveDetailBean.disposePersonLatitude,saveDetailBean.disposePersonLongitude),
                new LatLng(saveDetailBean.elevatorLatitude,saveDetailBean.elevatorLongitude));


    }

    /**
     * A blank marker anchors an info window that carries the end icon, raised by 20 pixels, and
     * the camera centres on the elevator at zoom 15.
     */
    public void showElevatorLocation(){
        Logl.e("showElevatorLocation");
        mMapView.onResume();
        BitmapDescriptor blankIcon= BitmapDescriptorFactory.fromResource(R.mipmap.kongbai);
        OverlayOptions markerOptions = new MarkerOptions()
                .flat(true)
                .anchor(0.5f,0.5f)
                .icon(blankIcon)
                .position(new LatLng(saveDetailBean.elevatorLatitude, saveDetailBean.elevatorLongitude));
        Marker elevatorMarker = (Marker) (mBaiduMap.addOverlay(markerOptions));
        infoWindowElevator = new InfoWindow(BitmapDescriptorFactory.fromResource(R.mipmap.map_end_icon), new LatLng(saveDetailBean.elevatorLatitude, saveDetailBean.elevatorLongitude), -20, null);

        elevatorMarker.showInfoWindow(infoWindowElevator);

        LatLng ll = new LatLng(saveDetailBean.elevatorLatitude,saveDetailBean.elevatorLongitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(15.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    }

    /**
     * True means the log list is hidden; the fold button toggles it and a fling sets it by
     * direction.
     */
    boolean isZhedie=true;

    /**
     * -1 待接单
     * 0 已响应
     * 1 已到场
     * 2 已救援
     * 3 已修复/已完成
     */
    int stateIndex=-1;
    @OnClick({R.id.bt_ignor,R.id.bt_zhuanpai,R.id.bt_save,R.id.title_right,R.id.bt_zhedie,R.id.iv_cuidan})
    public void onSaveClick(View view){
        // A second tap arriving too soon after the first is dropped, so a dialog or request is not
        // started twice.
        if(DoubleUtils.isFastDoubleClick()){
            return;
        }
        switch (view.getId()){
            case R.id.iv_cuidan:
                // Sends the reminder for this task with type "trapped" and shows the server
                // message as a toast.
                HttpUtil.getInstance().getApiService().cuidan(HttpUtil.getRequestBody(new CuidanPost(taskId,"trapped"))).compose(RxUtils.rxSchedulerHelper()).subscribe(new SuccessSubscriber<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean rowListBeanResponseBean) {
                        ToastUtil.showToast(rowListBeanResponseBean.getMessage());

                    }

                });

                break;
            case R.id.title_right:
                //监控
                MonitorActivity.launch(this,taskId);
                break;
            case R.id.bt_zhedie:
                // Flips the flag, then sets the list visibility from the new value.
                if(isZhedie){
                    isZhedie=false;
                }else {
                    isZhedie=true;
                }
                if(isZhedie){
                    recyclerView.setVisibility(View.GONE);
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bt_ignor:
                //忽略工单
                IgnorDialog ignorDialog=new IgnorDialog(this,taskId, new IgnorDialog.Callback() {
                    @Override
                    public void callback() {
                        finish();
                    }
                });
                ignorDialog.show();

                break;
            case R.id.bt_zhuanpai:
                //转派
                ZhuanPersonActivity.launch(this,taskId);

                break;
            case R.id.bt_save:
                // stateIndex picks the next action: -1 accept, 0 arrive, 1 rescued, 2 finish. Step
                // 3 has no case, and its bar is hidden anyway.
                switch (stateIndex){
                    case -1:
                        //已派单状态，弹窗确认接单
                        ConfirmOrderDialog confirmOrderDialog=new ConfirmOrderDialog(this, new ConfirmOrderDialog.Callback() {
                            @Override
                            public void callback() {
                                //刷新页面，更新服务器状态
                                if (mLocationClient!=null) {
                                    mLocationClient.stop();
                                    mLocationClient=null;
                                }


                                // The acceptance carries the current la and lo, which may still be
                                // 0.0 if no fix has arrived.
                                HttpUtil.getInstance().getApiService().acceptOrder(HttpUtil.getRequestBody(new AcceptPostBean(taskId,la,lo))).compose(RxUtils.rxSchedulerHelper()).subscribe(new SuccessSubscriber<ResponseBean>() {
                                    @Override
                                    public void onSuccess(ResponseBean responseBean) {
                                        // Each step moves forward only after the server answers
                                        // with success; setProgressUi then refetches to confirm
                                        // it.
                                        setProgressUi(0);
                                    }

                                });
                            }
                        });
                        confirmOrderDialog.show();
                        break;
                    case 0:
                        //已接单，到达现场
                        ConfirmOrderDialog confirmOrderDialog0=new ConfirmOrderDialog(this, new ConfirmOrderDialog.Callback() {
                            @Override
                            public void callback() {
                                //刷新页面，更新服务器状态
                                HttpUtil.getInstance().getApiService()
                                        .arriveOrder(HttpUtil.getRequestBody(new TaskPostBean(taskId)))
                                        .compose(RxUtils.rxSchedulerHelper())
                                        .subscribe(new SuccessSubscriber<ResponseBean>() {
                                            @Override
                                            public void onSuccess(ResponseBean responseBean) {
                                                setProgressUi(1);
                                            }

                                        });

                            }
                        });
                        confirmOrderDialog0.setTitle("确认到达").setContent("确定到达现场吗？").show();
                        break;
                    case 1:
                        //开始救援 已到达状态
                        ConfirmOrderDialog confirmOrderDialog1=new ConfirmOrderDialog(this, new ConfirmOrderDialog.Callback() {
                            @Override
                            public void callback() {
                                //刷新页面，更新服务器状态
                                HttpUtil.getInstance().getApiService().saveOrder(HttpUtil.getRequestBody(new TaskPostBean(taskId))).compose(RxUtils.rxSchedulerHelper()).subscribe(new SuccessSubscriber<ResponseBean>() {
                                    @Override
                                    public void onSuccess(ResponseBean responseBean) {
                                        setProgressUi(2);

                                    }

                                });
                            }
                        });
                        confirmOrderDialog1.setTitle("确认救援").setContent("确定已救援吗？").show();
                        break;
                    case 2:

                        // The dialog gets taskId and calls back when finished, which sets step 3
                        // and refetches.
                        FinishSaveDialog finishSaveDialog=new FinishSaveDialog(this, taskId, new FinishSaveDialog.Callback() {
                            @Override
                            public void callback() {
                                setProgressUi(3);

                            }
                        });
                        finishSaveDialog.show();

                        break;

                }

                break;
        }
    }

    /**
     * Set by routeListener when the planned route is 0.1 km or shorter; it stops route
     * re-planning.
     */
    boolean isLocalArrive;
    /**
     * Only biking results are handled, since bikingSearch is the only search issued.
     */
    OnGetRoutePlanResultListener routeListener= new OnGetRoutePlanResultListener() {

            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
            }


            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult result) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult result) {

                Logl.e("onGetDrivingRouteResult onGetDrivingRouteResult");
                // Ambiguous addresses and not-found routes leave the map and distance as they
                // were.
                if (result!=null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    Logl.e("onGetDrivingRouteResult onGetDrivingRouteResult111");
                    return;
                }
                if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    //没有找到路线
                    Logl.e("onGetDrivingRouteResult onGetDrivingRouteResult222");
                    return;
                }
                // The old overlay is cleared so each re-plan shows only the latest route.
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    mBaiduMap.clear();

                    // Only the first route line is drawn and measured.
                    if(result.getRouteLines().size()>0) {
                        Logl.e("onGetDrivingRouteResult onGetDrivingRouteResult00000");
                        MyBikingRouteOverlay overlay = new MyBikingRouteOverlay(mBaiduMap);
                        overlay.setData(result.getRouteLines().get(0));
                        overlay.addToMap();
                        overlay.zoomToSpan();


                        ThreadHelper.runMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // Metres to kilometres with one decimal: 2340 m gives 2.34, shown
                                // as "2.3km"; 80 m gives 0.08, which sets isLocalArrive and shows
                                // "0.1km".
                                double juli = (result.getRouteLines().get(0).getDistance()) / 1000d;
                                if (juli <= 0.1) {
                                    isLocalArrive = true;
                                }

                                //回到主线程更新ui
                                String strDistance = String.format("%.1f", juli) + "km";
                                tvDistance.setText(strDistance);
                            }
                        });
                    }

                }
            }
        };

    @Override
    protected void onResume() {
        super.onResume();
        Logl.e("onResume");
        // The Baidu MapView has to receive the activity's resume, pause and destroy calls.
        mMapView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        Logl.e("onPause");
        mMapView.onPause();
    }

    /**
     * Cancels the timer so no tick reaches tvTime after the views are gone. Clears
     * onLocationChange and the rescue update callback so SignalServer no longer calls into this
     * screen.
     */
    @Override
    protected void onDestroy() {
        if(mLocationClient!=null){
            mLocationClient.stop();
        }

        // Map, search and location are released before the views go away.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mSearch.destroy();

        // Null makes MyLocationListener drop any fix that arrives after destruction.
        mMapView=null;
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        SignalServer.getInstance().onLocationChange = null;
        SignalServer.getInstance().setOnRescueUpdateCallback(null);
        super.onDestroy();
    }



    /**
     * Keeps la and lo current and feeds the fix to the map's location layer.
     */
    public class  MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null){
                return;
            }


            // A coordinate of 0 leaves the previous value, so a bad fix does not wipe a known
            // position.
            if(location.getLongitude()!=0){
                lo=location.getLongitude();
            }
            if(location.getLatitude()!=0){
                la=location.getLatitude();
            }

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // Only the first fix moves the camera, to zoom 18; later fixes just move the location
            // marker.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));



            }



        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 291 with result code 801 closes this screen before any other result is
        // checked.
        if (requestCode == 291 && resultCode == 801) {
            finish();
            return;
        }

        if (resultCode == RESULT_OK){
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    //图片选择结果
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Logl.e("获取到本地字段："+selectList.get(0).getPath());//得到这个路径，这个就是本地的路径,上传到服务器，服务器显示就行了
                    boolean isVideo=!FileUtil.isPicture(selectList.get(0).getPath());
                    if(saveDetailBean!=null){
                        // The last log entry gets a list if it has none; the new item, flagged
                        // true, appears in the adapter before the upload finishes.
                        if(saveDetailBean.rescueLogs.get(saveDetailBean.rescueLogs.size()-1).list==null){
                            saveDetailBean.rescueLogs.get(saveDetailBean.rescueLogs.size()-1).list=new ArrayList<>(3);
                        }
                        saveDetailBean.rescueLogs.get(saveDetailBean.rescueLogs.size()-1).list.add(new SavePicBean(selectList.get(0).getPath(),true,isVideo));
                        adapter.updateItems(saveDetailBean.rescueLogs);
                    }
                    // Upload and report run off the main thread.
                    ThreadHelper.runBackgroundThread(new Runnable() {
                        @Override
                        public void run() {
                            Logl.e("开始上传。。。");
                            String filePath="";
                            String fileName="";
                            // The compressed file wins when present; the name is the last path
                            // segment, so "/sdcard/DCIM/a.jpg" gives "a.jpg". With no path at all,
                            // nothing is uploaded.
                            if(StringUtils.isEmpty(selectList.get(0).getCompressPath())) {
                                if(StringUtils.isEmpty(selectList.get(0).getPath())) {
                                    return;
                                }
                                filePath=selectList.get(0).getPath();
                                fileName=selectList.get(0).getPath().split("/")[selectList.get(0).getPath().split("/").length-1];
                            }else {
                                filePath=selectList.get(0).getCompressPath();
                                fileName=selectList.get(0).getCompressPath().split("/")[selectList.get(0).getCompressPath().split("/").length-1];
                            }
                            Logl.e("filePath: "+filePath);
                            Logl.e("fileName: "+fileName);

                            // Uploads the file to the FTP root under its own file name.
                            String result=Util.ftpUpload("ftp.example",
                                    "21","FTP_USER_PLACEHOLDER","FTP_PASSWORD_PLACEHOLDER",

                                    "/",filePath,fileName);
                            Logl.e("上传结果："+result);
                            // Only a result of "1" is reported; otherwise the item stays shown
                            // locally and nothing is sent.
                            if("1".equals(result)){
                                //更新到服务器
                                PicInfoPostBean picInfoPostBean;
                                // Pictures go in the second argument, videos in the third.
                                if(!FileUtil.isPicture(fileName)){
                                    // The report names the last log entry's logId.
                                    picInfoPostBean=new PicInfoPostBean(saveDetailBean.rescueLogs.get(saveDetailBean.rescueLogs.size()-1).logId,null,fileName);
                                }else {
                                    picInfoPostBean = new PicInfoPostBean(saveDetailBean.rescueLogs.get(saveDetailBean.rescueLogs.size()-1).logId,fileName,null);
                                }

                                HttpUtil.getInstance().getApiService()
                                        .uploadPicInfo(HttpUtil.getRequestBody(picInfoPostBean))
                                        .compose(RxUtils.ioSchedulerHelper())
                                        .subscribe(new SuccessSubscriber<ResponseBean>() {
                                            @Override
                                            public void onSuccess(ResponseBean responseBean) {

                                            }

                                        });
                            }
                        }
                    });

                    break;

            }
        }
    }

    /* 最小识别像素为50 */
    private final float FLIP_DISTANCE = 50;
    /**
     * Only onFling acts; the other callbacks return false or do nothing.
     */
    private void initGesture(){
        mGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            //用户轻触触摸屏，由1个MotionEvent ACTION_DOWN触发
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            //用户轻触触摸屏，尚未松开或拖动，由一个1个MotionEvent ACTION_DOWN触发
            //注意和onDown()的区别，强调的是没有松开或者拖动的状态
            @Override
            public void onShowPress(MotionEvent e) {
            }

            //用户（轻触触摸屏后）松开，由一个1个MotionEvent ACTION_UP触发
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                return false;
            }

            //用户长按触摸屏，这里不做处理
            @Override
            public void onLongPress(MotionEvent e) {
            }

            //当用户在触摸板上迅速移动，手指离开触摸板的一瞬间，移动速度超过一定的数值，就触发了Fling事件，也就会调用该方法。
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                // A finger that ends more than 50 px higher than it started, say 400 to 320, opens
                // the list.
                if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                    Log.i("MYTAG", "向上滑...");

                    if(isZhedie){
                        recyclerView.setVisibility(View.VISIBLE);
                        isZhedie=false;
                    }
                    return true;
                }

                // A downward fling of more than 50 px hides the list; smaller movements fall
                // through and return false.
                if (e2.getY() - e1.getY()  > FLIP_DISTANCE) {
                    Log.i("MYTAG", "向下滑...");

                    if(!isZhedie){
                        recyclerView.setVisibility(View.GONE);
                        isZhedie=true;
                    }
                    return true;
                }

                Log.d("TAG", e2.getX() + " " + e2.getY());		//松开手的坐标

                return false;
            }
        });
    }

    /**
     * Opens the screen for a task; isFinish stays false, so the status from the server decides.
     */
    public static void launch(Context context, String taskId){
        Intent intent=new Intent(context,SaveDetailActivity.class);
        intent.putExtra("taskId",taskId);
        context.startActivity(intent);
    }

    /**
     * Passing true opens the screen in finished mode, with no action bar and no counter.
     */
    public static void launch(Context context, String taskId,boolean isFinish){
        Intent intent=new Intent(context,SaveDetailActivity.class);
        intent.putExtra("taskId",taskId);
        intent.putExtra("isFinish",isFinish);

        context.startActivity(intent);
    }


    /**
     * Uses the same start and end icons for the route that showElevatorLocation uses for the
     * elevator.
     */
    private class MyBikingRouteOverlay extends BikingRouteOverlay {

        private MyBikingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.map_start_icon);
        }
        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.map_end_icon);
        }
    }


}
