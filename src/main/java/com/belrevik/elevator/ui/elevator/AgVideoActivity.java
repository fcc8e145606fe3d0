/*
 * Runs one elevator video or voice call over the Agora RTC SDK, with a signalling server carrying
 * call control and HTTP calls supplying elevator data. The launching intent chooses between an
 * outgoing call, which starts the engine at once and sends "_start_video", and an incoming call,
 * which rings and shows accept and decline buttons first. A remote "_join" signal makes the
 * activity join the channel named after the application's hardCode, and the first decoded remote
 * frame shows the remote video. Elevator details go into a shared ElevatorBean on the application
 * object and into a four-row message list whose time and floor rows refresh every two seconds.
 * Hang-up, a remote cancel, a remote user going offline and timeouts all end in finish(), and
 * onDestroy sends "_hang_call" and releases the engine.
 */
package com.belrevik.elevator.ui.elevator;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.bean.AnswerCallBean;
import com.belrevik.elevator.bean.ElevatorInfoAg;
import com.belrevik.elevator.bean.HardCodeBean;
import com.belrevik.elevator.bean.JoinChannelBean;
import com.belrevik.elevator.bean.StartVideoBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.elevator.bean.ElevatorBean;
import com.belrevik.elevator.ui.elevator.bean.HardCodeListBean;
import com.belrevik.elevator.ui.elevator.bean.HardCodeRootBean;
import com.belrevik.elevator.ui.signal.SignalServer;
import com.belrevik.elevator.ui.signal.callback.OnSignalCallback;
import com.belrevik.elevator.ui.signal.util.DateUtil;
import com.belrevik.elevator.ui.signal.util.StringUtil;
import com.belrevik.elevator.util.Baseutils;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.GsonUtil;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.SureDialog;
import com.belrevik.elevator.view.adapter.helper.RecyclerViewHelper;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Extends RxAppCompatActivity and keeps its call state in instance fields that the signal
 * callbacks, engine callbacks and delayed Runnables read and write from different threads.
 */
public class AgVideoActivity extends RxAppCompatActivity {
    private final static String LOG_TAG = AgVideoActivity.class.getSimpleName();
    private static final int PERMISSION_REQ_ID = 22;
    /**
     * Passed as the app id to RtcEngine.create in initializeAgoraEngine.
     */
    public static final String AG_ID = "YOUR_AGORA_APP_ID";

    /**
     * Index order matters: initUiAndAgora checks entries 0 to 2 one by one, and
     * onRequestPermissionsResult reads grantResults 0 to 2 in this same order.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Comes from the "isChat" extra and defaults to true; when false the call is sent as
     * "MONITOR", local camera and microphone are turned off and the voice-mode button stays
     * hidden.
     */
    boolean isChat;
    private VidieoMessageAdapter adapter;
    /**
     * True for an incoming call: the ringing stub is shown and the engine starts only after the
     * user accepts.
     */
    private boolean isNeedWait;
    /**
     * These views exist only after viewStub is inflated in initCallHelp, so they stay null on the
     * outgoing path and onSuccess checks for that before writing to them.
     */
    TextView tvElevatorNum, tvElevatorFloor, tvElevatorAddress;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.rv_message)
    RecyclerView recyclerView;
    @BindView(R.id.ll_voice)
    View llVoice;
    @BindView(R.id.tv_hint_internet)
    View tvHintInternet;
    @BindView(R.id.tv_connecting)
    TextView tvConnecting;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_voice_time)
    TextView tvVoiceTime;
    @BindView(R.id.bt_off)
    View btOffMain;
    /**
     * Runs the 60-second ring timeout, the 10-second no-remote-video check and the 2-second
     * speakerphone call.
     */
    Handler handler = new Handler();
    Ringtone ringtone;
    /**
     * isAccept is set by the accept button and read by the ring timeout and by
     * onRequestPermissionsResult; isActivityRun turns false in onDestroy so late callbacks do not
     * finish or show dialogs on a destroyed screen.
     */
    boolean isAccept, isActivityRun = true;
    /**
     * Holds the two-second polling subscription started in getRunInfo, so onDestroy can stop it.
     */
    private Subscription subscription;
    /**
     * Created by initializeAgoraEngine and set back to null in onDestroy after
     * RtcEngine.destroy().
     */
    private RtcEngine mRtcEngine;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(attachLayout());
        // Has to come after setContentView so the @BindView fields resolve; init() below relies on
        // them being bound.
        ButterKnife.bind(this);
        Baseutils.intance().getHeightAndWidth(this);
        Logl.e("设置bar");
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs last, once the layout, bindings and window flags are in place.
        init();
    }

    /**
     * The listener is registered before any signal message is sent. The elevator data requests
     * then go out on both paths, and the intent extras choose between the ringing screen and an
     * immediate engine start.
     */
    public void init() {
        // Marks a call as active on the application object until onDestroy clears it.
        TaipingApplication.tpApp.isAgVideoing=true;
        Logl.e("音视频页面 init");
        adapter = new VidieoMessageAdapter(this);
        RecyclerViewHelper.initRecyclerViewV(this, recyclerView, adapter);
        initSignalMessage();
        isChat = getIntent().getBooleanExtra("isChat", true);
        isNeedWait = getIntent().getBooleanExtra("isNeedWait", false);
        // Called on both paths. The stub's text views are filled only if they already exist when
        // the HTTP reply arrives.
        getElevatorInfoNow();
        if (isNeedWait) {
            tvConnecting.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            initCallHelp();
        } else {
            // Monitor mode hides the local preview before the engine starts, and setupLocalVideo
            // hides it again once the engine exists.
            if (!isChat) {
                findViewById(R.id.local_video_view_container).setVisibility(View.GONE);
            }
            // false means this side starts the call, so initAgoraEngine sends "_start_video".
            initUiAndAgora(false);
        }
    }

    private void initSignalMessage() {
        // Each callback that touches views or finishes the activity moves onto the UI thread with
        // runOnUiThread.
        SignalServer.getInstance().setSignalListner(new OnSignalCallback() {
            @Override
            public void onConnectServer() {
                Logl.e("onConnectServer");
            }

            @Override
            public void onJoinChannel(boolean isChat) {
                Logl.e("onJoinChannel");
                // Joining the channel waits for this signal instead of happening as soon as the
                // engine is created.
                AgVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        joinChannel();
                    }
                });

            }

            @Override
            public void onHangCall() {
                Logl.e("onHangCall");
                AgVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The ringtone is stopped here as well as in onDestroy so it goes quiet
                        // even before teardown runs.
                        if (ringtone != null) {
                            ringtone.stop();
                        }
                        finish();
                    }
                });
            }

            @Override
            public void onCancelCall() {
                Logl.e("onCancelCall");
                AgVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ringtone != null) {
                            ringtone.stop();
                        }
                        finish();
                    }
                });

            }

            @Override
            public void onRemoteBusy() {
                AgVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isActivityRun) {
                            return;
                        }
                        if (sureDialog != null) {
                            return;
                        }
                        sureDialog = new SureDialog(AgVideoActivity.this);
                        sureDialog.setContent("该终端正在通话中，请稍后再试！").setOnSureListener(AgVideoActivity.this::finish).show();
                    }
                });

            }
        });
    }

    /**
     * Builds the incoming-call screen: starts the ringtone, inflates the stub, wires the two
     * buttons and arms a 60-second timeout.
     */
    private void initCallHelp() {
        try {
            // A ringtone failure is only logged so the accept and decline buttons still appear.
            defaultCallMediaPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // inflate() has to run before the findViewById calls below, since those views live in the
        // stub's layout.
        viewStub.inflate();
        View btOff = findViewById(R.id.bt_ring_off);
        View btAccept = findViewById(R.id.bt_ring_accept);
        tvElevatorNum = findViewById(R.id.tv_elevator_num);
        tvElevatorFloor = findViewById(R.id.tv_elevator_floor);
        tvElevatorAddress = findViewById(R.id.tv_elevator_address);
        btOff.setOnClickListener(v -> {
            if (ringtone != null) ringtone.stop();
            finish();
        });
        // Order: stop ringing, swap the stub for the message list and "connecting" text, start the
        // engine in answer mode with no "_start_video", then tell the peer with "_answer_call".
        btAccept.setOnClickListener(v -> {
            Logl.e("接收到点击");
            if (ringtone != null) ringtone.stop();
            viewStub.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            tvConnecting.setVisibility(View.VISIBLE);
            initUiAndAgora(true);
            // Set after initUiAndAgora returns; a permission result always arrives later, so
            // onRequestPermissionsResult still reads true and starts the engine in answer mode.
            isAccept = true;
            SignalServer.getInstance().send("_answer_call", GsonUtil.GsonString(new AnswerCallBean(TaipingApplication.tpApp.hardCode)));
        });
        // Finishes the activity if the call is still not accepted 60 s after ringing began and the
        // activity is still running.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAccept && isActivityRun) {
                    Logl.e("60秒后未连接成功退出");
                    finish();
                }
            }
        }, 60000);
    }

    /**
     * Fills the shared ElevatorBean from two HTTP requests that run at the same time, and also
     * asks the signalling server for the same hardCode's data with "_request_data".
     */
    private void getElevatorInfoNow() {
        // A fresh bean replaces the previous one, so both replies below write into an empty
        // object.
        TaipingApplication.tpApp.elevatorBean = new ElevatorBean();
        //获取电梯信息
        HardCodeRootBean hardRoot = new HardCodeRootBean();
        // The request body is a root object whose data holds a one-element hardCodes list with the
        // current hardCode.
        HardCodeListBean hardCodeListBean = new HardCodeListBean();
        hardRoot.data = hardCodeListBean;
        hardCodeListBean.hardCodes = new ArrayList<>(1);
        hardCodeListBean.hardCodes.add(TaipingApplication.tpApp.hardCode);
        SignalServer.getInstance().send("_request_data", GsonUtil.GsonString(hardRoot));
        // On success this copies the descriptive fields, fills the ringing view if present,
        // rebuilds the list and starts polling.
        HttpUtil.getInstance().getApiService()
                .getElevatorInfoByHardCode(HttpUtil.getRequestBody(new HardCodeBean(TaipingApplication.tpApp.hardCode)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<ElevatorInfoAg>>() {
                    @Override
                    public void onSuccess(ResponseBean<ElevatorInfoAg> elevatorBeanResponseBean) {
                        // A null result or an already destroyed activity skips every update, so
                        // polling never starts in that case.
                        if (elevatorBeanResponseBean.getResult() == null || !isActivityRun) {
                            return;
                        }
                        // The four address parts are joined with no separator.
                        TaipingApplication.tpApp.elevatorBean.address = elevatorBeanResponseBean.getResult().provinceName + elevatorBeanResponseBean.getResult().cityName +
                                elevatorBeanResponseBean.getResult().countyName + elevatorBeanResponseBean.getResult().detailedAddress;
                        TaipingApplication.tpApp.elevatorBean.orderUnit = elevatorBeanResponseBean.getResult().orderUnit;
                        TaipingApplication.tpApp.elevatorBean.maintCompanyName = elevatorBeanResponseBean.getResult().maintCompanyName;
                        TaipingApplication.tpApp.elevatorBean.machineCode = elevatorBeanResponseBean.getResult().machineCode;
                        TaipingApplication.tpApp.elevatorBean.registCode = elevatorBeanResponseBean.getResult().registCode;
                        TaipingApplication.tpApp.elevatorBean.elevatorName = elevatorBeanResponseBean.getResult().elevatorName;
                        if (tvElevatorNum != null) {
                            tvElevatorNum.setText(StringUtil.textJudgEmpty(elevatorBeanResponseBean.getResult().projectName));
                            tvElevatorFloor.setText("当前楼层：" + StringUtil.textJudgEmpty(elevatorBeanResponseBean.getResult().showFloor));
                            tvElevatorAddress.setText(StringUtil.getAddressFormat(elevatorBeanResponseBean.getResult().provinceName,elevatorBeanResponseBean.getResult().cityName,
                                    elevatorBeanResponseBean.getResult().countyName));
                        }
                        // The list is rebuilt first so rows 2 and 3 exist before the poller starts
                        // overwriting them.
                        initRecyclerView();
                        getRunInfo();
                    }
                });
        // A one-time run-status fetch that fills floor and direction. Errors are ignored and an
        // empty list changes nothing.
        HttpUtil.getInstance().getApiService().getElevatorRunInfo(TaipingApplication.tpApp.hardCode).compose(RxUtils.rxSchedulerHelper()).subscribe(new Subscriber<ResponseBean<List<ElevatorBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBean<List<ElevatorBean>> listResponseBean) {
                if (listResponseBean.getResult() == null || listResponseBean.getResult().size() < 1) {
                    return;
                }
                // Only the first entry of the returned list is used.
                TaipingApplication.tpApp.elevatorBean.showFloor = listResponseBean.getResult().get(0).showFloor;
                TaipingApplication.tpApp.elevatorBean.direction = listResponseBean.getResult().get(0).direction;
                initRecyclerView();
            }
        });

    }

    /**
     * Plays the device's default ringtone and keeps it in the ringtone field so the decline,
     * accept, hang and cancel paths can stop it.
     */
    public void defaultCallMediaPlayer() throws Exception {
        Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(this, defaultRingtoneUri);
        ringtone.play();
    }

    /**
     * Short-circuits on the first missing permission. That check has already asked for all three,
     * and the engine is then started from onRequestPermissionsResult.
     */
    private void initUiAndAgora(boolean isAccept) {
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
            initAgoraEngine(isAccept);
        }
    }

    /**
     * Builds four rows: name, registration code, current time and "floor plus direction".
     * getRunInfo rewrites rows 2 and 3 in place by index. Missing text is passed through
     * StringUtil.textJudgEmpty.
     */
    private void initRecyclerView() {
        List<String> listMessage = new ArrayList<>();
        if (TaipingApplication.tpApp.elevatorBean == null) {
            return;
        }
        listMessage.add(StringUtil.textJudgEmpty(TaipingApplication.tpApp.elevatorBean.elevatorName));
        listMessage.add("注册代码：" + StringUtil.textJudgEmpty(TaipingApplication.tpApp.elevatorBean.registCode));
        listMessage.add("当前时间：" + DateUtil.getDateCN());
        listMessage.add("当前楼层：" + StringUtil.textJudgEmpty(TaipingApplication.tpApp.elevatorBean.showFloor) + "  运行方向：" + getDirctionDiscreption(TaipingApplication.tpApp.elevatorBean.direction));
        adapter.updateItems(listMessage);
    }

    /**
     * Observable.interval emits every 2 s from the first emission on RxJava's computation
     * scheduler. Each tick sends a new run-info request, and its result is delivered through
     * RxUtils.rxSchedulerHelper.
     */
    private void getRunInfo() {
        Logl.e("getRunInfogetRunInfo");
        subscription = Observable.interval(2, TimeUnit.SECONDS)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logl.e("getRunInfo报错：" + e.getMessage());
                    }

                    @Override
                    public void onNext(Long tick) {
                        // 每两秒刷新一次运行信息
                        HttpUtil.getInstance().getApiService().getElevatorRunInfo(TaipingApplication.tpApp.hardCode)
                                .compose(RxUtils.rxSchedulerHelper())
                                .subscribe(new Subscriber<ResponseBean<List<ElevatorBean>>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(ResponseBean<List<ElevatorBean>> listResponseBean) {
                                        if (listResponseBean.getResult() == null || listResponseBean.getResult().size() < 1) {
                                            return;
                                        }
                                        if (adapter == null) {
                                            return;
                                        }
                                        // Only the time row and the floor/direction row are
                                        // replaced. Rows 0 and 1 keep the values set by
                                        // initRecyclerView.
                                        if (adapter.getData().size() > 2) {
                                            adapter.getData().set(2, "当前时间：" + DateUtil.getDateCN());
                                            adapter.getData().set(3, "当前楼层：" + StringUtil.textJudgEmpty(listResponseBean.getResult().get(0).showFloor) + "  运行方向：" + getDirctionDiscreption(listResponseBean.getResult().get(0).direction));
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Maps the direction code to a label: "1" gives "上行" (up), "2" gives "下行" (down), "0" or any
     * other value gives "静止" (stopped), and null gives an empty string.
     */
    private String getDirctionDiscreption(String direction) {
        if (direction == null) {
            return "";
        }
        String description = "";
        switch (direction) {
            case "0":
                description = "静止";
                break;
            case "1":
                description = "上行";
                break;
            case "2":
                description = "下行";
                break;
            default:
                description = "静止";
                break;

        }
        return description;
    }

    /**
     * Returns the layout that onCreate passes to setContentView.
     */
    public int attachLayout() {
        return R.layout.activity_ag_video;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Creates the engine, sets the encoder, sets up the local view, and sends "_start_video" only
     * for an outgoing call. Ten seconds later it shows a "network busy" dialog if no remote video
     * has been decoded yet.
     */
    private void initAgoraEngine(boolean isAccept) {
        initializeAgoraEngine();
        setupVideoProfile();
        setupLocalVideo();
        if (!isAccept) {

            // The second argument is "CHAT" when isChat is true and "MONITOR" otherwise.
            SignalServer.getInstance().send("_start_video", GsonUtil.GsonString(new StartVideoBean(TaipingApplication.tpApp.hardCode, isChat ? "CHAT" : "MONITOR")));
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRemoteUserJoin && isActivityRun) {
                    new SureDialog(AgVideoActivity.this).setContent("网络繁忙，请稍后再试！").setOnSureListener(AgVideoActivity.this::finish).show();
                }
            }
        }, 10000);
    }

    /**
     * This two-argument overload returns true when the permission is granted. Otherwise it
     * requests the whole REQUESTED_PERMISSIONS array at once and returns false.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        Log.i(LOG_TAG, "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    REQUESTED_PERMISSIONS,
                    requestCode);
            return false;
        }

        return true;
    }

    /**
     * Starts the engine only when all three permissions are granted, using the isAccept field as
     * the mode. Any denial shows a toast and finishes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Log.i(LOG_TAG, "onRequestPermissionsResult " + grantResults[0] + " " + requestCode);

        switch (requestCode) {
            case PERMISSION_REQ_ID: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    initAgoraEngine(isAccept);
                } else {
                    showLongToast("请打开应用相关权限");
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Posts the toast to the UI thread, so it can be called from any thread.
     */
    public final void showLongToast(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Releases in order: stop the ringtone, leave the channel, destroy the engine, end polling,
     * stop the call timer with isPause, block late callbacks with isActivityRun, then tell the
     * peer with "_hang_call". The second argument of the hang-up message is empty.
     */
    @Override
    protected void onDestroy() {
        Logl.e("onDestroy");
        super.onDestroy();
        TaipingApplication.tpApp.isAgVideoing=false;
        ImmersionBar.with(this).destroy();
        if (ringtone != null) {
            ringtone.stop();
        }

        leaveChannel();
        RtcEngine.destroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        isPause = true;
        isActivityRun = false;
        mRtcEngine = null;
        SignalServer.getInstance().send("_hang_call", GsonUtil.GsonString(new JoinChannelBean(TaipingApplication.tpApp.hardCode, "")));
    }

    /**
     * Any exception from RtcEngine.create is logged and rethrown as a RuntimeException, so a
     * failed engine start crashes the activity.
     */
    private void initializeAgoraEngine() {
        try {
            mRtcEngine = RtcEngine.create(getBaseContext(), AG_ID, mRtcEventHandler);
            // The SDK's return code for routing audio to the speaker by default is only logged.
            int routeToSpeaker = mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
            Logl.e("调用外放："+routeToSpeaker);
        } catch (Exception e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }

    }

    /**
     * Turns on video and sets the encoder to 720x840 at 15 fps with the standard bitrate and fixed
     * landscape orientation.
     */
    private void setupVideoProfile() {
        mRtcEngine.enableVideo();
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(720, 840, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE));
    }

    /**
     * Monitor mode hides the local container and turns off local video and audio, so nothing is
     * sent. Chat mode attaches a preview surface bound to uid 0, the local user.
     */
    private void setupLocalVideo() {
        FrameLayout container = findViewById(R.id.local_video_view_container);
        if (!isChat) {
            container.setVisibility(View.GONE);
            mRtcEngine.enableLocalVideo(false);
            mRtcEngine.enableLocalAudio(false);
            return;
        }
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        // Keeps the local preview drawn above the remote surface when the two overlap.
        surface.setZOrderMediaOverlay(true);
        container.addView(surface);
        mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT, 0));
    }

    /**
     * Driven by the "_join" signal. It returns if the activity is already destroyed, and creates
     * the engine first if the signal came before the engine existed.
     */
    private void joinChannel() {
        if (!isActivityRun) {
            return;
        }
        if (mRtcEngine == null) {
            initializeAgoraEngine();
        }
        // The channel name is the device hardCode, with a null token and uid 0.
        mRtcEngine.joinChannel(null, TaipingApplication.tpApp.hardCode, "Extra Optional Data", 0);
        btOffMain.setVisibility(View.VISIBLE);
        // Speakerphone is forced on again 2 s after joining; the null check covers an activity
        // destroyed in the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRtcEngine != null) {
                Logl.e("开始调用："+ mRtcEngine.setEnableSpeakerphone(true));
                Logl.e("是否扬声器 "+ mRtcEngine.isSpeakerphoneEnabled());
                }

            }
        }, 2000);
        btOffMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DoubleUtils.isFastDoubleClick filters a rapid second tap before finish() is
                // called.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

    }

    /**
     * Runs for every first decoded remote video, but only the first one gets a surface; later
     * calls just turn on speakerphone and show the voice button. The uid is stored as the surface
     * tag for onRemoteUserVideoMuted.
     */
    private void setupRemoteVideo(int uid) {
        Logl.d("setupRemoteVideo");
        mRtcEngine.setEnableSpeakerphone(true);
        Logl.e("是否扬声器："+ mRtcEngine.isSpeakerphoneEnabled());
        if (isChat) {
            findViewById(R.id.bt_change_to_voice).setVisibility(View.VISIBLE);
        }
        ViewGroup parent = findViewById(R.id.remote_video_view_container);
        if (parent.getChildCount() >= 1) {
            return;
        }

        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        parent.addView(surface);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT, uid));
        surface.setTag(uid);
    }

    private void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    /**
     * Any remote user going offline clears the remote view and ends the call.
     */
    private void onRemoteUserLeft() {
        FrameLayout container = (FrameLayout) findViewById(R.id.remote_video_view_container);
        container.removeAllViews();
        finish();
    }

    /**
     * Only the first remote surface is checked. With tag 5, a mute event for uid 5 hides it and
     * unmute shows it again, while events for other uids are ignored.
     */
    private void onRemoteUserVideoMuted(int uid, boolean muted) {
        FrameLayout container = findViewById(R.id.remote_video_view_container);

        SurfaceView surfaceView = (SurfaceView) container.getChildAt(0);

        if (surfaceView == null) {
            return;
        }
        Object tag = surfaceView.getTag();
        if (tag != null && (Integer) tag == uid) {
            surfaceView.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Switches to voice-only mode. The "免提" label works as a done flag, so a second call returns
     * early and the timer is started only once.
     */
    private void disableVideo() {

        if ("免提".equals(tvVoice.getText().toString())) return;
        if (mRtcEngine != null) {
            mRtcEngine.disableVideo();
            mRtcEngine.setEnableSpeakerphone(true);
            Logl.e("disableVideo 是否扬声器："+ mRtcEngine.isSpeakerphoneEnabled());
        }

        llVoice.setVisibility(View.VISIBLE);
        findViewById(R.id.remote_video_view_container).setVisibility(View.GONE);
        findViewById(R.id.local_video_view_container).setVisibility(View.GONE);
        ivVoice.setImageResource(R.mipmap.iv_mianti);
        tvVoice.setText("免提");
        // Starts the call timer one second from now. Each later tick is scheduled by timeRunable
        // itself.
        mhandle.postDelayed(timeRunable, 1000);
    }

    /**
     * Written on the UI thread and read from engine callbacks on SDK threads, which is why it is
     * volatile.
     */
    volatile boolean isRemoteUserJoin = false;
    /**
     * Engine callbacks arrive off the UI thread, so each one that touches views goes through
     * runOnUiThread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Logl.e("手机onJoinChannelSuccess: " + TaipingApplication.tpApp.hardCode);
            super.onJoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isRemoteUserJoin = true;
                    tvConnecting.setVisibility(View.GONE);
                    setupRemoteVideo(uid);
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserLeft();
                }
            });
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            Logl.e("onUserMuteVideo: " + muted);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserVideoMuted(uid, muted);
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Speakerphone is set again when a remote user joins, since routing can change
                    // after joining.
                    mRtcEngine.setEnableSpeakerphone(true);
                    Logl.e("是否扬声器："+ mRtcEngine.isSpeakerphoneEnabled());
                }
            });
            super.onUserJoined(uid, elapsed);
        }

        @Override
        public void onUserEnableVideo(int uid, boolean enable) {
            Logl.e("onUserEnableVideo: " + enable);
            if (!enable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvHintInternet.setVisibility(View.VISIBLE);
                        disableVideo();
                    }
                });

            }
            super.onUserEnableVideo(uid, enable);
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            super.onAudioRouteChanged(routing);
            Logl.e("routing: " + routing);
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            Logl.e("onConnectionStateChanged: " + state);
            if (reason == 3) {
                if (isRemoteUserJoin) {
                    runOnUiThread(() -> {
                        if (isActivityRun) new SureDialog(AgVideoActivity.this).setContent("该终端网络繁忙，请稍后再试！").setOnSureListener(AgVideoActivity.this::finish).show();
                    });
                }
            }
        }

    };

    /**
     * Converts milliseconds to HH:MM:SS; for example 3725000 becomes 3725 s, so s = 5, m = 62 % 60
     * = 2, h = 1, giving "01:02:05".
     */
    public static String getFormatHMS(long time) {
        time = time / 1000;
        int s = (int) (time % 60);
        int m = (int) (time / 60 % 60);
        int h = (int) (time / 3600);
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    /**
     * Assigned only in onRemoteBusy; other dialogs in this class are created without being stored.
     */
    SureDialog sureDialog;
    /**
     * elapsedMillis grows by 1000 per tick. The loop reposts itself until isPause is set in
     * onDestroy.
     */
    private Runnable timeRunable = new Runnable() {

        @Override
        public void run() {
            // 定时器
            elapsedMillis = elapsedMillis + 1000;        //每次加1秒
            // After three ticks elapsedMillis is 3000, which shows as "00:00:03".
            tvVoiceTime.setText(getFormatHMS(elapsedMillis));
            if (!isPause) {
                // 如果计时器正常工作，则每隔1秒自动启动一次
                mhandle.postDelayed(this, 1000);
            }
        }

    };

    /**
     * Drives only the call timer, separate from handler.
     */
    private Handler mhandle = new Handler();
    /**
     * Set in onDestroy so the next tick does not schedule another one.
     */
    private boolean isPause = false;
    private long elapsedMillis = 0;

    /**
     * Bound through ButterKnife. Debounced, then it switches to voice mode; the button is shown
     * only in chat mode once remote video appears.
     */
    @OnClick(R.id.bt_change_to_voice)
    public void changeToVoice(View v) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_change_to_voice:
                disableVideo();
                break;
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen, and
     * EXCLUDE_FROM_RECENTS keeps the call out of the recent-apps list.
     */
    public static void launch(Context context, boolean isChat, boolean isNeedWait) {
        Intent intent = new Intent(context, AgVideoActivity.class);
        intent.putExtra("isChat", isChat);
        intent.putExtra("isNeedWait", isNeedWait);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }
}
