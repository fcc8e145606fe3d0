/*
 * Live monitoring screen for one elevator, combining a signalling server with an Agora video
 * channel. initViews registers the signal listener first. setMonitorView, which receives the
 * task's detail, stores the elevator's hardCode in the application, starts the RTC engine and
 * sends "_start_video". When the server answers through onJoinChannel, the engine joins a channel
 * named after that hardCode. Engine and signal callbacks are posted to the UI thread with
 * runOnUiThread, and several of them check mRtcEngine for null because onDestroy releases it.
 * onDestroy leaves the channel, detaches the listener and sends "_hang_call".
 */
package com.belrevik.elevator.ui.save.monitor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseListActivity;
import com.belrevik.elevator.base.home.BaseListActivityPresenter;
import com.belrevik.elevator.bean.JoinChannelBean;
import com.belrevik.elevator.bean.StartVideoBean;
import com.belrevik.elevator.ui.elevator.bean.ElevatorBean;
import com.belrevik.elevator.ui.signal.SignalServer;
import com.belrevik.elevator.ui.signal.callback.OnSignalCallback;
import com.belrevik.elevator.ui.signal.util.DateUtil;
import com.belrevik.elevator.ui.signal.util.StringUtil;
import com.belrevik.elevator.util.GsonUtil;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.view.SureDialog;
import com.belrevik.elevator.view.adapter.base.BaseQuickAdapter;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import kr.co.namee.permissiongen.PermissionGen;

public class MonitorActivity extends BaseListActivity {

    private RtcEngine mRtcEngine;
    /**
     * Only read and never reassigned in this class. The screen therefore requests MONITOR mode:
     * local camera and microphone stay off and the voice button is never shown.
     */
    private boolean isChat = false;//是否需要视频聊天
    /**
     * Created with the activity on the main thread. It runs the 10-second no-remote-video check
     * and the 2-second speakerphone retry after a join.
     */
    Handler handler = new Handler();
    @BindView(R.id.tv_top_show)
    TextView tvTopShow;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_door)
    TextView tvDoor;

    String hardCode;
    /**
     * Set on the UI thread when the first remote frame is decoded. The delayed check reads it to
     * decide whether to show the busy dialog.
     */
    volatile boolean isRemoteUserJoin = false;
    /**
     * Cleared in onDestroy so that a late join or a pending timeout does nothing once the screen
     * is closing.
     */
    boolean isActivityRun = true;

    @Override
    protected void initViews() {
        initSignalMessage();
    }

    /**
     * hardCode must be stored in the application before initAgoraEngine, because the start-video
     * message and the later joinChannel read it from there. A null elevator name falls back to a
     * fixed title.
     */
    public void setMonitorView(MonitorDetailBean monitorDetailBean){
        hardCode = monitorDetailBean.elevatorInfo.hardCode;
        TaipingApplication.tpApp.hardCode = hardCode;
        initAgoraEngine();

        initTitle(monitorDetailBean.elevatorInfo.elevatorName==null?"电梯监控":monitorDetailBean.elevatorInfo.elevatorName);
        tvTopShow.setText("注册代码: "+monitorDetailBean.elevatorInfo.registCode +"\n"+ DateUtil.getDateCN());
    }

    /**
     * Updates the live floor, direction and door text from a running-state bean.
     */
    public void showRunData(ElevatorBean elevatorBean){

        tvFloor.setText(TextUtils.isEmpty(elevatorBean.showFloor)?"--":elevatorBean.showFloor);
        // direction is compared as text, so this works whatever its declared type. Values 0, 1 and
        // 2 map to still, up and down, and any other value keeps the previous text.
        switch (String.valueOf(elevatorBean.direction)){
            case "0":
                tvDirection.setText("静止");
                break;
            case "1":
                tvDirection.setText("上行");
                break;
            case "2":
                tvDirection.setText("下行");
                break;
            default:
                break;
        }
        // Only "0" shows the door as open; any other value, including null, shows it as closed.
        if("0".equals(elevatorBean.doorState)){
            tvDoor.setText("开门");
        }else {
            tvDoor.setText("关门");
        }

    }

    @Override
    protected BaseQuickAdapter attachAdapter() {
        return new MonitorAdapter(this);
    }

    @Override
    protected BaseListActivityPresenter attachPresenter() {
        return new MonitorPresenter(this, getIntent().getStringExtra("taskId"));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_kunren_detail;
    }


    /**
     * Empty numbers are ignored. Without CALL_PHONE the method asks for the permission with
     * request code 115 and returns without dialling, so the user has to tap again after granting
     * it. With the permission, ACTION_DIAL opens the dialler with the number filled in rather than
     * placing the call.
     */
    public void callPhone(String phone) {
        if (StringUtil.isNullOrEmpty(phone)) {
            return;
        } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen.with(this)
                    .addRequestCode(115)
                    .permissions(
                            Manifest.permission.CALL_PHONE
                    )
                    .request();
        } else {
            //用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Creates the engine, sets the video profile and sets up the local view before asking the
     * server to start video. The channel itself is joined only later, when the server answers
     * through onJoinChannel.
     */
    private void initAgoraEngine() {
        initializeAgoraEngine();
        setupVideoProfile();
        setupLocalVideo();
        SignalServer.getInstance().send("_start_video",
                GsonUtil.GsonString(new StartVideoBean(TaipingApplication.tpApp.hardCode, isChat? "CHAT":"MONITOR")));

        //10秒后远端仍未加入，提示网络繁忙
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The warning appears only if no remote frame has been decoded within 10 seconds
                // and the screen is still open. The dialog's sure button only closes it.
                if(!isRemoteUserJoin&&isActivityRun){
                    new SureDialog(MonitorActivity.this).setContent("网络繁忙，请稍后再试！").setOnSureListener(new SureDialog.onSureClickListener() {
                        @Override
                        public void onSure() {
                        }
                    }).show();
                }
            }
        },10000);
    }

    /**
     * Agora calls these methods on its own threads. Every view change is therefore posted to the
     * UI thread.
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
                    // Set on the UI thread together with creating the remote view, so the timeout
                    // check sees the flag once video is on screen.
                    isRemoteUserJoin = true;
                    setupRemoteVideo(uid);
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The remote side leaving ends the whole screen, not just the video.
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
                    // The screen may have closed and released the engine before this runs.
                    if (mRtcEngine == null) {
                        return;
                    }
                    // Speakerphone is switched on again when a user joins, in addition to the
                    // default route set at engine creation.
                    mRtcEngine.setEnableSpeakerphone(true);
                    Logl.e("是否扬声器：" + mRtcEngine.isSpeakerphoneEnabled());
                }
            });

            super.onUserJoined(uid, elapsed);
        }

        @Override
        public void onUserEnableVideo(int uid, boolean enabled) {
            Logl.e("onUserEnableVideo: " + enabled);
            // When the remote side turns video off, video stops and the remote view is hidden, so
            // only audio continues until it turns video on again.
            if (!enabled) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disableVideo();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRtcEngine != null) {
                            mRtcEngine.enableVideo();
                        }
                        findViewById(R.id.remote_video_view_container).setVisibility(View.VISIBLE);
                    }
                });
            }

            super.onUserEnableVideo(uid, enabled);
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            super.onAudioRouteChanged(routing);
            Logl.e("routing: " + routing);
        }

    };

    /**
     * Safe to call from any thread because the toast is always posted to the UI thread.
     */
    public final void showLongToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MonitorActivity.this.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        Logl.e("onDestroy");
        super.onDestroy();
        // Releases the status-bar setup made for this activity.
        ImmersionBar.with(this).destroy();

        // leaveChannel already checks for null, so the direct call that follows is a second leave
        // on the same engine.
        leaveChannel();

        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        // Releases the static engine instance. mRtcEngine is nulled afterwards so that runnables
        // still queued see null and skip their engine calls.
        RtcEngine.destroy();
        isActivityRun = false;
        mRtcEngine = null;
        // The signal server is a singleton: later busy or hang-up messages must not reach this screen.
        SignalServer.getInstance().setSignalListner(null);
        // Tells the other side to hang up, using the hardCode stored in the application for this
        // elevator.
        SignalServer.getInstance().send("_hang_call",
                GsonUtil.GsonString(new JoinChannelBean(TaipingApplication.tpApp.hardCode, null)));
    }


    //第一步，初始化引擎
    private void initializeAgoraEngine() {
        try {

            // Any failure is rethrown as a RuntimeException carrying the stack trace, which ends
            // the app instead of leaving a half-built screen.
            mRtcEngine = RtcEngine.create(getBaseContext(), "YOUR_AGORA_APP_ID", mRtcEventHandler);
            // Makes the speaker the default audio route before any channel is joined. The result
            // code is only logged.
            int result  = mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
            Logl.e("调用外放："+result);
        } catch (Exception e) {

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    //第二步，设置配置
    private void setupVideoProfile() {

        mRtcEngine.enableVideo();

        // Encodes at 720×840 at 15 fps with the orientation fixed to landscape.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(720, 840, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE));
    }

    //第三步，设置本地视图
    private void setupLocalVideo() {

        FrameLayout container = (FrameLayout) findViewById(R.id.local_video_view_container);
        // In monitor mode the local view is hidden and local video and audio are disabled, so the
        // phone only receives.
        if (!isChat) {
            //不需要聊天
            container.setVisibility(View.GONE);

            mRtcEngine.enableLocalVideo(false);
            mRtcEngine.enableLocalAudio(false);
        } else {
            //需要聊天
            SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
            surface.setZOrderMediaOverlay(true);
            container.addView(surface);
            mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT, 0));
        }

    }

    //第四步，加入频道，
    private void joinChannel() {
        // Skips the join when the engine was never created or was already released, or when the
        // screen is closing.
        if (mRtcEngine != null && isActivityRun) {
                // The channel name is the elevator's hardCode, so both ends meet in a channel
                // named after that elevator.
                mRtcEngine.joinChannel(null, TaipingApplication.tpApp.hardCode, "Extra Optional Data", 0);

            // After 2 seconds speakerphone is forced on again and the resulting state is logged.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mRtcEngine!=null){
                        Logl.e("开始调用："+mRtcEngine.setEnableSpeakerphone(true));
                        Logl.e("是否扬声器 "+mRtcEngine.isSpeakerphoneEnabled());
                    }
                }
            },2000);

        }
    }

    //第五步，显示远端视频
    private void setupRemoteVideo(int uid) {

        Logl.d("setupRemoteVideo");
        // Posted from an engine callback, so onDestroy may have released the engine in between.
        if (mRtcEngine == null) {
            return;
        }
        mRtcEngine.setEnableSpeakerphone(true);
        Logl.e("是否扬声器：" + mRtcEngine.isSpeakerphoneEnabled());
        if (isChat) {
            findViewById(R.id.bt_change_to_voice).setVisibility(View.VISIBLE);
        }

        FrameLayout container = (FrameLayout) findViewById(R.id.remote_video_view_container);

        // Only one remote view is ever created. Repeated first-frame callbacks keep the existing
        // surface instead of stacking new ones.
        if (container.getChildCount() >= 1) {

            return;

        }


        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        container.addView(surface);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT, uid));

        // The uid tag lets onRemoteUserVideoMuted match a mute event to this surface.
        surface.setTag(uid);

    }

    //第六步：离开频道
    private void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
    }

    //远程用户离开
    private void onRemoteUserLeft() {
        // Removes the remote surface and then closes the screen.
        FrameLayout container = (FrameLayout) findViewById(R.id.remote_video_view_container);
        container.removeAllViews();

        finish();
    }

    //远程用户开关视频
    private void onRemoteUserVideoMuted(int uid, boolean muted) {
        FrameLayout container = (FrameLayout) findViewById(R.id.remote_video_view_container);

        SurfaceView surfaceView = (SurfaceView) container.getChildAt(0);
        if (surfaceView == null) return;

        Object tag = surfaceView.getTag();
        // Only the surface whose tag equals the event's uid is toggled. For example, a mute for
        // uid 7 hides the view only if it was set up for uid 7; events for other users are
        // ignored.
        if (tag != null && (int) tag == uid) {
            surfaceView.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Stops video on the engine and hides the remote container, leaving audio on speakerphone.
     * onUserEnableVideo reverses this when video is turned on again.
     */
    private void disableVideo() {
        if (mRtcEngine != null) {
            mRtcEngine.disableVideo();
            mRtcEngine.setEnableSpeakerphone(true);
            Logl.e("disableVideo 是否扬声器："+mRtcEngine.isSpeakerphoneEnabled());
        }

        findViewById(R.id.remote_video_view_container).setVisibility(View.GONE);

    }

    /**
     * Non-null once the busy dialog has been shown, so repeated busy messages never stack dialogs.
     */
    SureDialog sureDialog;
    /**
     * Registers this screen as the singleton signal server's only listener. Every UI action in the
     * callbacks is posted with runOnUiThread.
     */
    private void initSignalMessage() {

       SignalServer.getInstance().setSignalListner(new OnSignalCallback() {

            @Override
            public void onConnectServer() {
                Logl.e( "onConnectServer");
            }

            @Override
            public void onJoinChannel(boolean isChat) {
                Logl.e( "onJoinChannel");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Joining waits for this server message; it is not done when the engine
                        // starts.
                        joinChannel();
                    }
                });
            }

           @Override
           public void onHangCall() {
               Logl.e( "onHangCall");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A hang-up from the other side closes the screen, and onDestroy then does the
                    // engine cleanup.
                    finish();
                }
            });
           }



           @Override
           public void onCancelCall() {
               Logl.e( "onCancelCall");
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       finish();
                   }
               });

           }

           @Override
           public void onRemoteBusy() {
               //远端正在通话中
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       // Only the first busy message creates the dialog. Confirming it closes the
                       // screen.
                       if(sureDialog!=null){
                           return;
                       }
                       sureDialog=new SureDialog(MonitorActivity.this);
                       sureDialog.setContent("该终端正在通话中，请稍后再试！").setOnSureListener(new SureDialog.onSureClickListener() {
                           @Override
                           public void onSure() {
                               finish();
                           }
                       }).show();
                   }
               });



           }

        });
    }



    /**
     * The taskId extra is the only input; MonitorPresenter reads it when the base screen attaches
     * the presenter.
     */
    public static void launch(Context context, String taskId) {
        Intent intent = new Intent(context, MonitorActivity.class);
        intent.putExtra("taskId",taskId);
        context.startActivity(intent);
    }
}
