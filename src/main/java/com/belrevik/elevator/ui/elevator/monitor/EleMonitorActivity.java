/*
 * Runs a monitoring screen for one elevator. It asks the signal server to start video on the
 * channel named by hardCode, joins the Agora channel when the server replies, and shows the first
 * remote video stream it decodes. Local camera and microphone stay off unless isChat is true. In
 * parallel, an HTTP lookup of the elevator fills three labels, builds two fragment pages under a
 * MagicIndicator tab strip and starts a one-second clock. destroyAll is the shared teardown:
 * onDestroy runs it, and the call button runs it early before handing off to AgVideoActivity after
 * three seconds.
 */
package com.belrevik.elevator.ui.elevator.monitor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseActivity;
import com.belrevik.elevator.bean.JoinChannelBean;
import com.belrevik.elevator.bean.StartVideoBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.bean.rx.SuccessSubscriber;
import com.belrevik.elevator.ui.elevator.AgVideoActivity;
import com.belrevik.elevator.ui.elevator.detail.ElevatorDetailBean;
import com.belrevik.elevator.ui.signal.SignalServer;
import com.belrevik.elevator.ui.signal.callback.OnSignalCallback;
import com.belrevik.elevator.ui.signal.util.DateUtil;
import com.belrevik.elevator.ui.signal.util.StringUtil;
import com.belrevik.elevator.util.DoubleUtils;
import com.belrevik.elevator.util.GsonUtil;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.RxUtils;
import com.belrevik.elevator.util.ThreadHelper;
import com.belrevik.elevator.util.ToastUtil;
import com.belrevik.elevator.util.http.HttpUtil;
import com.belrevik.elevator.view.SureDialog;
import com.belrevik.elevator.view.TransitionPagerTitleView;
import com.belrevik.elevator.view.loading.LoadingDialog;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.namee.permissiongen.PermissionGen;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class EleMonitorActivity extends BaseActivity {

    /**
     * First line holds the elevator name, second the date; once details load, the timer rewrites
     * it every second with a time that includes seconds.
     */
    @BindView(R.id.tv_top_show)
    TextView tvTopShow;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.tv_inside_num)
    TextView tvInside;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindColor(R.color.mall_black)
    int colorBlack;
    @BindColor(R.color.care_blue)
    int colorBlue;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<Fragment> fragments;
    private FragmentPagerAdapter mAdapter;

    /**
     * Tab titles read by the navigator adapter; initViewpager adds the two entries before the
     * navigator is attached.
     */
    ArrayList<String> finalTitles = new ArrayList<>(4);
    @BindView(R.id.tv_connecting)
    TextView tvConnecting;

    private String elevatorId; //电梯详情Id
    /**
     * Created in initializeAgoraEngine and set to null in destroyAll; joinChannel, leaveChannel,
     * disableVideo and the delayed speaker task check for null before using it.
     */
    private RtcEngine mRtcEngine;

    /**
     * Resolved in init from the intent or the app-wide value; passed to MonitorFragment1 and
     * written back to the app-wide field just before the hand-off to AgVideoActivity.
     */
    String hardCode;

    // 每秒刷新顶部时间的定时器
    private Timer timer;
    private String elevatorName;
    /**
     * Created only on the first busy reply and never cleared, so the busy notice appears at most
     * once per screen.
     */
    SureDialog sureDialog;
    LoadingDialog loadingDialog;

    /**
     * While false, setupLocalVideo hides the preview and turns off local capture, the start
     * request says MONITOR, and the switch-to-voice button is not shown.
     */
    private boolean isChat = false;
    /**
     * 打电话
     *
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum) {
        // A null or empty number does nothing at all, not even a permission request.
        if (StringUtil.isNullOrEmpty(phoneNum)) {
            return;
        }
        int hasCallPhonePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            PermissionGen.with(this)
                    .addRequestCode(115)
                    .permissions(
                            Manifest.permission.CALL_PHONE)
                    .request();
        } else { //有权限，打开拨号界面
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phoneNum));
            // NEW_TASK starts the dialer in its own task, apart from this screen's back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public int attachLayout() {
        return R.layout.activity_monitor_dangan;
    }

    /**
     * Built while the activity is constructed on the main thread, so the 2-second speaker task,
     * the 10-second failure check and the 3-second hand-off all run on the main thread.
     */
    Handler handler = new Handler();

    @Override
    public void init() {
        hardCode = getIntent().getStringExtra("hardCode");
        // The app-wide hardCode names the channel and goes out with _start_video and _hang_call.
        // An empty extra keeps whatever value was stored before, and this screen uses that one.
        if (!StringUtil.isNullOrEmpty(hardCode)){
            TaipingApplication.tpApp.hardCode = hardCode;
        } else {
            hardCode = TaipingApplication.tpApp.hardCode;
        }
        elevatorName = getIntent().getStringExtra("elevatorName");
        // Falls back to a fixed monitoring title when no name was passed; setMonitorView later
        // overwrites the field but not the title.
        if (StringUtil.isNullOrEmpty(elevatorName)) {
            initTitle("电梯监控");
        } else {
            initTitle(elevatorName);
        }
        // The signal listener is set before initAgoraEngine sends _start_video, so a join reply
        // always finds a handler, and the engine exists before joinChannel can run.
        initSignalMessage();
        initAgoraEngine();
        initViewpager();
        elevatorId = getIntent().getStringExtra("elevatorId");
        // elevatorId is passed as received, null included. The labels, fragments and clock start
        // only on a successful reply with a result that comes while the screen runs.
        HttpUtil.getInstance().getApiService().getElevatorInfoById(elevatorId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SuccessSubscriber<ResponseBean<ElevatorDetailBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<ElevatorDetailBean> data) {
                        // isActivityRun turns false in destroyAll, so a reply that arrives after
                        // teardown leaves the views and timer alone.
                        if (data.getResult() == null || !isActivityRun) {
                            return;
                        }
                        setMonitorView(data.getResult());
                    }
                });
    }

    /**
     * Packs the three extras that init reads back; passing a null hardCode makes the screen reuse
     * the app-wide value.
     */
    public static void launch(Context context, String elevatorId, String hardCode, String elevatorName) {
        Intent intent = new Intent(context, EleMonitorActivity.class);
        intent.putExtra("elevatorId", elevatorId);
        intent.putExtra("hardCode", hardCode);
        intent.putExtra("elevatorName", elevatorName);
        context.startActivity(intent);
    }

    /**
     * Set only by onCall; from then on onDestroy skips its teardown and the back key is ignored.
     */
    boolean isGotoAg = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isGotoAg) {
            return;
        }
        // The signal server is a singleton: later join or busy replies must not reach a closed screen.
        SignalServer.getInstance().setSignalListner(null);
        destroyAll();
    }
    /**
     * Leaves the channel before RtcEngine.destroy, because leaveChannel needs the live engine.
     * Clearing isActivityRun and mRtcEngine makes pending delayed tasks and late callbacks skip
     * their work. The _hang_call message carries the app-wide hardCode with a null second field.
     */
    private void destroyAll(){
        leaveChannel();
        cancelTimer();
        RtcEngine.destroy();
        isActivityRun = false;
        mRtcEngine = null;
        SignalServer.getInstance().send("_hang_call", GsonUtil.GsonString(new JoinChannelBean(TaipingApplication.tpApp.hardCode, null)));
    }

    private void initializeAgoraEngine() {
        try {
            // An SDK failure becomes a RuntimeException carrying the stack trace, so the screen
            // never runs without an engine.
            mRtcEngine = RtcEngine.create(getBaseContext(), AgVideoActivity.AG_ID, mRtcEventHandler);
            int routeToSpeaker = mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
            Logl.e("调用外放：" + routeToSpeaker);
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void setupVideoProfile() {
        mRtcEngine.enableVideo();
        // Video is turned on before the encoder is configured: 720 by 840 at 15 fps, standard
        // bitrate, with orientation fixed to landscape.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                720, 840,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE
        ));
    }

    private void setupLocalVideo() {
        final FrameLayout container = (FrameLayout) findViewById(R.id.local_video_view_container);
        // In monitor mode nothing local is captured or sent, so only the remote stream is shown.
        if(!isChat){
            container.setVisibility(View.GONE);
            mRtcEngine.enableLocalVideo(false);
            mRtcEngine.enableLocalAudio(false);
            return;
        }
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        // Media-overlay Z order keeps the local preview drawn above the remote surface.
        surface.setZOrderMediaOverlay(true);
        container.addView(surface);
        // Uid 0 binds this canvas to the local user.
        mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT, 0));
    }

    private void joinChannel() {
        if (mRtcEngine != null && isActivityRun) {
            // No token; the channel name is the app-wide hardCode, and uid 0 lets the SDK assign
            // one.
            mRtcEngine.joinChannel(null, TaipingApplication.tpApp.hardCode, "Extra Optional Data", 0);
            // The speaker is forced on again two seconds after joining; the null check covers
            // teardown inside that window.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRtcEngine != null) {
                        int result = mRtcEngine.setEnableSpeakerphone(true);
                        Logl.e("开始调用：" + result);
                        boolean speakerphoneEnabled = mRtcEngine.isSpeakerphoneEnabled();
                        Logl.e("是否扬声器 " + speakerphoneEnabled);
                    }
                }
            }, 2000);
        }
    }


    /**
     * Runs on the UI thread from onFirstRemoteVideoDecoded. The speaker is forced on each time,
     * even when the view is skipped because one already exists.
     */
    private void setupRemoteVideo(int uid) {
        Logl.d("setupRemoteVideo");
        mRtcEngine.setEnableSpeakerphone(true);
        boolean speakerphoneEnabled = mRtcEngine.isSpeakerphoneEnabled();
        Logl.e("是否扬声器：" + speakerphoneEnabled);
        if(isChat){
            findViewById(R.id.bt_change_to_voice).setVisibility(View.VISIBLE);
        }
        // Only one remote video view is shown; skip if the container
        // already holds one.
        FrameLayout container = (FrameLayout) findViewById(R.id.remote_video_view_container);
        if (container.getChildCount() >= 1) {
            return;
        }

        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        container.addView(surface);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT, uid));
        // The uid tag lets onRemoteUserVideoMuted match mute events to this surface.
        surface.setTag(uid);
    }

    private void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    /**
     * Any user going offline clears the view, whatever its uid, so the next first decoded frame
     * builds a fresh surface.
     */
    private void onRemoteUserLeft() {
        FrameLayout container = (FrameLayout) findViewById(R.id.remote_video_view_container);
        container.removeAllViews();
    }

    /**
     * Only the first child is checked, and a mute event for a uid other than the tagged one
     * changes nothing.
     */
    private void onRemoteUserVideoMuted(int uid, boolean muted) {
        FrameLayout container = (FrameLayout) findViewById(R.id.remote_video_view_container);

        SurfaceView surface = (SurfaceView) container.getChildAt(0);
        if (surface == null) return;
        Object tag = surface.getTag();
        // The tag was stored as a boxed int by setupRemoteVideo, so the cast to Integer holds.
        if (tag != null && (Integer) tag == uid) {
            surface.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Turns video off for the whole engine but keeps audio, routed to the speaker, and hides the
     * remote area.
     */
    private void disableVideo() {
        if (mRtcEngine != null) {
            mRtcEngine.disableVideo();
            mRtcEngine.setEnableSpeakerphone(true);
            boolean speakerphoneEnabled = mRtcEngine.isSpeakerphoneEnabled();
            Logl.e("disableVideo 是否扬声器：" + speakerphoneEnabled);
        }
        findViewById(R.id.remote_video_view_container).setVisibility(View.GONE);
    }

    /**
     * event handler offered by the Agora SDK
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvConnecting.setText("");
                    // Marks success so the 10-second check in initAgoraEngine does not show the
                    // failure text.
                    isRemoteUserJoin = true;
                    setupRemoteVideo(uid);
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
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
                    mRtcEngine.setEnableSpeakerphone(true);
                    boolean speakerphoneEnabled = mRtcEngine.isSpeakerphoneEnabled();
                    Logl.e("是否扬声器：" + speakerphoneEnabled);
                }
            });
            super.onUserJoined(uid, elapsed);
        }

        @Override
        public void onUserEnableVideo(int uid, final boolean enabled) {
            Logl.e("onUserEnableVideo: " + enabled);
            // This fires when the remote side turns its video off, and the screen drops to audio
            // only.
            if (!enabled) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disableVideo();
                    }
                });
            }
            super.onUserEnableVideo(uid, enabled);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Logl.e("手机onJoinChannelSuccess: " + TaipingApplication.tpApp.hardCode);
            super.onJoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            super.onAudioRouteChanged(routing);
            Logl.e("routing: " + routing);
        }
    };
    /**
     * Set once the first remote frame decodes and read by the 10-second check; it is never reset.
     */
    volatile boolean isRemoteUserJoin = false;
    /**
     * True from construction until destroyAll; delayed tasks and async replies test it before
     * touching the screen.
     */
    boolean isActivityRun = true;

    private void initSignalMessage() {

        // Replaces whatever listener the singleton held, and onDestroy clears it again.
        SignalServer.getInstance().setSignalListner(new OnSignalCallback() {
            @Override
            public void onConnectServer() {
                Logl.e("onConnectServer");
            }

            @Override
            public void onJoinChannel(boolean isChat) {
                Logl.e("onJoinChannel");
                // The join reply is the signal to enter the Agora channel; joinChannel itself
                // rechecks the engine and isActivityRun.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        joinChannel();
                    }
                });
            }

            @Override
            public void onHangCall() {
                Logl.e("onHangCall");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onCancelCall() {
                Logl.e("onCancelCall");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onRemoteBusy() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the dialog once the screen has been torn down, and shows it only
                        // if none was created before.
                        if(sureDialog == null && isActivityRun){
                            sureDialog = new SureDialog(EleMonitorActivity.this);
                            sureDialog.setContent("该终端正在通话中，请稍后再试！")
                                    .setOnSureListener(new SureDialog.onSureClickListener() {
                                        @Override
                                        public void onSure() {
                                        }
                                    })
                                    .show();

                        }

                    }
                });
            }
        });
    }

    /**
     * Sets up only the tab strip: two equal-width titles, bold when selected, blue line indicator.
     * Tapping a title moves the pager, and the pager drives the indicator back through the
     * listener added in setFragment.
     */
    private void initViewpager() {
        finalTitles.add("实时状态");
        finalTitles.add("运行分析");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return finalTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TransitionPagerTitleView colorTransitionPagerTitleView = new TransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setSelectedTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setNormalTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                colorTransitionPagerTitleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                colorTransitionPagerTitleView.setNormalColor(colorBlack);
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setSelectedColor(colorBlue);
                colorTransitionPagerTitleView.setText(finalTitles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(colorBlue);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Equal weights with adjust mode split the width evenly, so each of the two tabs
                // gets half.
                return 1f;
            }
        });
        indicator.setNavigator(commonNavigator);
    }

    /**
     * Built only after elevator details load. The first page gets hardCode and rated speed, the
     * second gets elevatorId. getItemId returns the position, which FragmentPagerAdapter uses to
     * tag its cached fragments.
     */
    private void setFragment(String hardCode, String ratedSpeed) {
        fragments = new ArrayList<>();
        fragments.add(MonitorFragment1.newInstance(hardCode, ratedSpeed));
        fragments.add(MonitorFragment2.newInstance(elevatorId));
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }
        };
        viewPager.setAdapter(mAdapter);

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        };
        // The indicator tracks paging only through this listener, so it must be added whenever the
        // adapter is set.
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    public void setMonitorView(final ElevatorDetailBean data) {
        elevatorName = data.elevatorName;
        tvTopShow.setText("电梯名称: " + data.elevatorName + "\n" + DateUtil.getDateCN());
        tvRegist.setText("注册代码：" + data.registCode);
        tvInside.setText("内部编号：" + data.insideNo);

        // Appending an empty string turns ratedSpeed into text, whatever its type.
        setFragment(hardCode, data.ratedSpeed + "");
//        实时更新时间部分
        timer = new Timer();
        // First tick after one second, then every second. Timer runs on its own thread, so the
        // label update is posted to the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadHelper.runMainThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTopShow.setText("电梯名称: " + data.elevatorName + "\n" + DateUtil.getDateWhitSeccond());
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Safe to call twice: the field is cleared after cancel.
     */
    private void cancelTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    private void initAgoraEngine() {
        // The engine must exist before the video profile and local view are set up.
        initializeAgoraEngine();
        setupVideoProfile();
        setupLocalVideo();
        // The terminal is asked to start video in CHAT or MONITOR mode, depending on isChat.
        SignalServer.getInstance().send("_start_video", GsonUtil.GsonString(new StartVideoBean(TaipingApplication.tpApp.hardCode,
                isChat ? "CHAT":"MONITOR")));
        // 10 秒内没有收到远端画面则提示打开失败
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRemoteUserJoin && isActivityRun) {
                    tvConnecting.setText("监控打开失败...");
                }
            }
        }, 10000);
    }



    /**
     * Ends the monitor session at once, through destroyAll, which sends _hang_call and destroys
     * the engine. A non-cancelable loading dialog holds the screen for three seconds, then
     * AgVideoActivity starts and this screen finishes.
     */
    @OnClick(R.id.bt_call)
    void onCall(View view){
        // A fast repeat click is dropped before any state changes.
        if(DoubleUtils.isFastDoubleClick()){
            return;
        }
        // This is set before the hand-off starts, so onDestroy skips its teardown and back presses
        // are ignored during the hand-off.
        isGotoAg = true;
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        destroyAll();
        ToastUtil.showToast("正在为您连接通话");
        Logl.e("....");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logl.e("3秒后...");
                loadingDialog.dismiss();
                // The app-wide hardCode is reset to this screen's value, so it matches this
                // elevator when AgVideoActivity starts.
                TaipingApplication.tpApp.hardCode = hardCode;
                AgVideoActivity.launch(EleMonitorActivity.this, true, false);
                finish();
            }
        }, 3000);
    }

    @Override
    public void onBackPressed() {
        if(isGotoAg){
            return;
        }
        super.onBackPressed();
    }
}
