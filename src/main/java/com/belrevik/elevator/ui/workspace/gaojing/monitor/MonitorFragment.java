/*
 * Streams an alarm elevator's video with the Agora RTC engine, in receive-only monitor mode.
 * initView registers a signalling listener, starts a one-second clock label and starts the engine
 * if the hard code came early; otherwise initAgoraEngine starts it when the activity passes the
 * code. Starting creates and configures the engine, turns off local capture, then sends
 * "_start_video"; the channel named by the hard code is joined only when the signalling server
 * answers with onJoinChannel. Engine callbacks hand view work to ThreadHelper.runMainThread, which
 * builds, rebinds, hides or clears the remote surface. Tab visibility restarts or tears down the
 * engine, and destroyAll sends "_hang_call".
 */
package com.belrevik.elevator.ui.workspace.gaojing.monitor;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrevik.elevator.R;
import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.base.home.BaseFragment;
import com.belrevik.elevator.bean.JoinChannelBean;
import com.belrevik.elevator.bean.StartVideoBean;
import com.belrevik.elevator.ui.save.monitor.MonitorDetailBean;
import com.belrevik.elevator.ui.signal.SignalServer;
import com.belrevik.elevator.ui.signal.callback.OnSignalCallback;
import com.belrevik.elevator.ui.signal.util.DateUtil;
import com.belrevik.elevator.util.GsonUtil;
import com.belrevik.elevator.util.Logl;
import com.belrevik.elevator.util.ThreadHelper;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.Timer;
import java.util.TimerTask;

public class MonitorFragment extends BaseFragment {
    @BindView(R.id.local_video_view_container)
    FrameLayout containerLocal;
    @BindView(R.id.remote_video_view_container)
    FrameLayout containerRemote;
    @BindView(R.id.tv_top_show)
    TextView tvTopShow;
    @BindView(R.id.iv_loading_icon)
    View viewAni;

    private RtcEngine mRtcEngine;

    @Override
    public int getLayoutId() {
        return R.layout.gaojing_monitor_fragment;
    }

    /**
     * The bundle is the one launch() built, so initView can read "elevatorName" and "alarmId" from
     * the arguments.
     */
    public static MonitorFragment newInstance(Bundle bundle) {
        MonitorFragment fragment = new MonitorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The signalling listener is set first so an onJoinChannel reply to a later start request is
     * not missed.
     */
    @Override
    public void initView(View rootView) {
        initSignalMessage();
        String name = getArguments().getString("elevatorName");
        String alarmId = getArguments().getString("alarmId");
        // The Timer fires on its own thread after one second and then each second; the label
        // update is handed to ThreadHelper.runMainThread because it touches a view. destroyAll
        // cancels it.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadHelper.runMainThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTopShow.setText("电梯名称: " + name + "\n" + DateUtil.getDateWhitSeccond());
                    }
                });
            }
        }, 1000, 1000);
        // Covers the case where the activity's alarm request finished before this view existed:
        // initAgoraEngine stored the code and returned early.
        if (hardCode != null) initAgoraEngine(hardCode);
    }

    Timer timer;
    private boolean isChat = false;
    Handler handler = new Handler();
    /**
     * Set once the first remote frame is decoded; volatile because onJoinChannelSuccess reads it
     * on the engine's callback thread.
     */
    volatile boolean isRemoteUserJoin = false;
    boolean isActivityRun = true;
    /**
     * Channel name for joinChannel and the key in both the start and hang-up signals; null until
     * the activity passes the alarm's code.
     */
    String hardCode;

    public void initAgoraEngine(String hardCode) {
        this.hardCode = hardCode;
        // The alarm can come before the pager makes this view: initView starts it then.
        if (containerLocal == null) return;
        // The engine must exist before the profile and local video calls, which use mRtcEngine
        // directly.
        initializeAgoraEngine();
        setupVideoProfile();
        setupLocalVideo();
        // The remote side is asked to start video only after the engine is set up; isChat picks
        // the mode string, "MONITOR" here since isChat is false.
        SignalServer.getInstance().send("_start_video", GsonUtil
                .GsonString(new StartVideoBean(hardCode, isChat ? "CHAT" : "MONITOR")));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRemoteUserJoin && isActivityRun) {
                }
            }
        }, 10000);
    }

    /**
     * The running clock timer rewrites tvTopShow each second, so this text lasts until the next
     * tick while the timer runs.
     */
    public void setMonitorView(MonitorDetailBean monitorDetailBean) {
        tvTopShow.setText("注册代码: " + monitorDetailBean.elevatorInfo.registCode + "\n" + DateUtil.getDateCN());
    }

    /**
     * 初始化声网sdk
     */
    private void initializeAgoraEngine() {
        try {
            // The event handler is a final field set at construction, so it already exists when
            // the engine is created here.
            mRtcEngine = RtcEngine.create(getActivity(), "YOUR_AGORA_APP_ID", mRtcEventHandler);
            Logl.e("调用外放：" + mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true));
        } catch (Exception e) {
            // Any failure becomes an unchecked exception carrying the stack trace text, so the
            // caller of initAgoraEngine fails as well.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * 配置视频编码参数
     */
    private void setupVideoProfile() {
        mRtcEngine.enableVideo();
        // Asks for 720 by 840 frames at 15 fps, held in fixed landscape orientation.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(720, 840, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE));
    }

    private void setupLocalVideo() {
        // In monitor mode the local container is hidden and the camera and microphone are off, so
        // the phone only receives.
        if (!isChat) {
            containerLocal.setVisibility(View.GONE);
            mRtcEngine.enableLocalVideo(false);
            mRtcEngine.enableLocalAudio(false);
            return;
        }
        // 开启预览后，我们可以启动一个 SurfaceView，并将该View作为参数传入setupLocalVideo方法中，用于渲染本地视频画面，实时查看摄像头捕获的画面。
        SurfaceView surface = RtcEngine.CreateRendererView(getActivity());
        surface.setZOrderMediaOverlay(true);
        containerLocal.addView(surface);
        // SDK 提供渲染模式供用户使用，渲染模式指本地视频流播放时的显示模式。
        // RENDER_MODE_FIT: 按视频比例缩放，完整显示画面，视窗中可能留有黑边。
        mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT, 0));
    }

    /**
     * The guard skips the join when the engine was never started or has been destroyed.
     */
    private void joinChannel() {
        if (mRtcEngine == null || !isActivityRun) {
            return;
        }
        // No token is passed, and the channel name is the hard code; uid 0 lets the server assign
        // the user id.
        mRtcEngine.joinChannel(null, hardCode, "Extra Optional Data", 0);

        // The speakerphone is switched on again two seconds after the join, and only if the engine
        // still exists then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRtcEngine != null) {
                    Logl.e("开始调用：" + mRtcEngine.setEnableSpeakerphone(true));
                    Logl.e("是否扬声器 " + mRtcEngine.isSpeakerphoneEnabled());
                }
            }
        }, 2000);
    }

    /**
     * The one remote surface, reused across remote users; its tag holds the uid it is bound to.
     */
    SurfaceView surfaceViewRemote;

    private void setupRemoteVideo(int uid) {
        Logl.d("setupRemoteVideo: " + uid);
        // Posted from engine callbacks, so destroyAll may have released the engine in between.
        if (mRtcEngine == null) {
            return;
        }
        // Shown again after disableVideo hid it, when the engine restarts on a tab reshow.
        containerRemote.setVisibility(View.VISIBLE);
        mRtcEngine.setEnableSpeakerphone(true);
        Logl.e("是否扬声器：" + mRtcEngine.isSpeakerphoneEnabled());
        // If the container already holds a surface, it is rebound to the new uid rather than a
        // second one being added. Example: uid 1001 rejoins, the surface is bound to 1001 and its
        // tag becomes 1001.
        if (containerRemote.getChildCount() >= 1) {
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceViewRemote, VideoCanvas.RENDER_MODE_FIT, uid));
            if (surfaceViewRemote != null) {
                surfaceViewRemote.setTag(uid);
            }
            return;
        }
        Logl.d("setupRemoteVideo 111");
        Context context = getActivity();
        // getActivity returns null once the fragment is detached, so the application context is
        // used for the renderer.
        if (context == null) {
            context = TaipingApplication.tpApp.getApplicationContext();
        }
        surfaceViewRemote = RtcEngine.CreateRendererView(context);
        containerRemote.addView(surfaceViewRemote);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceViewRemote, VideoCanvas.RENDER_MODE_FIT, uid));
        surfaceViewRemote.setTag(uid);
    }

    /**
     * 释放所有
     */
    public void destroyAll() {

        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            // RtcEngine.destroy is static; setting the field to null makes later callbacks,
            // joinChannel and setupRemoteVideo skip their engine work.
            RtcEngine.destroy();
            mRtcEngine = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        SignalServer.getInstance().send("_hang_call", GsonUtil
                .GsonString(new JoinChannelBean(hardCode, null)));
    }

    /**
     * ----------------------声网回调-------------------------
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            // 当调用 joinChannel 方法中的 optionalUid 字段没有指定 User ID 时，会由服务器自动分配一个，并在 onJoinChannelSuccess
            // 回调方法中报告这个分配的 User ID。请妥善保存该 User ID 用于后续通话中的必要操作。
            Logl.e("手机onJoinChannelSuccess: " + hardCode);

            // The delayed setup runs only when a remote frame was already decoded, the tab is
            // visible and isActivityRun holds; it is posted with a 2000 ms delay.
            if (isRemoteUserJoin && isVisibleToUser && isActivityRun) {
                ThreadHelper.runMainThread(new Runnable() {
                    @Override
                    public void run() {
                        viewAni.setVisibility(View.GONE);
                        setupRemoteVideo(uid);
                    }
                }, 2000);
            }
            super.onJoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            // 该回调在 SDK 完成远端视频接收并解码后触发，可以在这里进行设置远端视图等操作。

            ThreadHelper.runMainThread(new Runnable() {
                @Override
                public void run() {
                    isRemoteUserJoin = true;
                    setupRemoteVideo(uid);
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            // 当对方用户/主播离开频道或掉线时会触发该回调，并报告以下离线原因：
            // 用户主动离开
            // 因过长时间收不到对方数据包，超时掉线。注意：由于 SDK 使用的是不可靠通道，也有可能对方主动离开本方没收到对方离开消息而误判为超时掉线

            ThreadHelper.runMainThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserLeft();
                }
            });
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            // 当确定远端是否暂停发送视频流时会触发该回调。

            Logl.e("onUserMuteVideo: " + muted);
            ThreadHelper.runMainThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserVideoMuted(uid, muted);
                }
            });
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            // 当有对方用户或主播加入当前频道时，本地会收到该回调。
            // 新加入的用户在加入频道后会收到该回调，指示已加入会话；
            // 当有新的用户在会话中时，会收到该回调，报告新用户的 ID。
            Logl.e("onUserJoined");
            ThreadHelper.runMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mRtcEngine == null) {
                        return;
                    }
                    mRtcEngine.setEnableSpeakerphone(true);
                    Logl.e("是否扬声器：" + mRtcEngine.isSpeakerphoneEnabled());
                }
            });
            super.onUserJoined(uid, elapsed);
        }

        @Override
        public void onUserEnableVideo(int uid, boolean enabled) {
            Logl.e("onUserEnableVideo: " + enabled);
            // Disabling stops video and hides the remote container; a later re-enable starts video
            // again and shows the container.
            if (!enabled) {
                ThreadHelper.runMainThread(new Runnable() {
                    @Override
                    public void run() {
                        disableVideo();
                    }
                });
            } else {
                ThreadHelper.runMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRtcEngine != null) {
                            mRtcEngine.enableVideo();
                        }
                        containerRemote.setVisibility(View.VISIBLE);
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
     * 当远端用户/主播视频暂停/恢复发送时，SDK 会触发该回调，如果远端暂停（不发）视频流，则无法通过 SDK 接口冻结远端视频流。
     */
    private void onRemoteUserVideoMuted(int uid, boolean muted) {
        // Only the first child is checked, matching setupRemoteVideo, which adds at most one
        // surface.
        SurfaceView surfaceView = (SurfaceView) containerRemote.getChildAt(0);
        if (surfaceView == null) {
            return;
        }

        Object tag = surfaceView.getTag();
        // The tag is the Integer uid set in setupRemoteVideo, unboxed for comparison. Example: tag
        // 1001 and a muted event for 1001 hide the surface, while an event for 2002 leaves it as
        // it is.
        if (tag != null && (Integer) tag == uid) {
            surfaceView.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Without an engine only the container is hidden; the speakerphone is set again after video is
     * turned off.
     */
    private void disableVideo() {
        if (mRtcEngine != null) {
            // 停用视频模块
            mRtcEngine.disableVideo();
            mRtcEngine.setEnableSpeakerphone(true);
            Logl.e("disableVideo 是否扬声器：" + mRtcEngine.isSpeakerphoneEnabled());
        }
        // 同时，远端用户也会收到 onUserEnableVideo (false) 回调。
        containerRemote.setVisibility(View.GONE);
    }

    private void onRemoteUserLeft() {
        // surfaceViewRemote still points to the removed view, but with zero children
        // setupRemoteVideo builds a fresh surface.
        containerRemote.removeAllViews();
    }

    /**
     * 信令回调--------------------------------------
     */
    private void initSignalMessage() {
        SignalServer.getInstance().setSignalListner(new OnSignalCallback() {
            @Override
            public void onConnectServer() {
                Logl.e("onConnectServer");
            }

            @Override
            public void onJoinChannel(boolean isChat) {
                Logl.e("onJoinChannel");
                ThreadHelper.runMainThread(new Runnable() {
                    @Override
                    public void run() {
                        joinChannel();
                    }
                });
            }

            @Override
            public void onHangCall() {
                Logl.e("onHangCall");
                ThreadHelper.runMainThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onCancelCall() {
                Logl.e("onCancelCall");
                ThreadHelper.runMainThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onRemoteBusy() {
                Logl.e("onRemoteBusy");
            }
        });
    }

    /**
     * True until the first onResume; visibility hints before then are ignored because the pager
     * can send them before the view is created.
     */
    boolean isCreateFirst = true;
    boolean isFirstJiexi = true;

    /**
     * Last visibility hint; onJoinChannelSuccess reads it to decide whether to build the remote
     * view.
     */
    boolean isVisibleToUser;


    /**
     * After the first resume, showing the tab restarts the engine with the stored hard code and
     * hiding it calls destroyAll. Example: swiping to the pictures tab tears the stream down, and
     * swiping back starts it again and sends a new start signal.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logl.e("visibleToUser: " + isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isCreateFirst) {     //判断这个fragment是不是刚开始运行
            return;
        }

        if (isVisibleToUser) {
            if (hardCode != null)
                this.initAgoraEngine(hardCode);
        } else {
            this.destroyAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logl.e("onResume");
        if (isCreateFirst) {
            isCreateFirst = false;
            return;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Logl.e("onPause");
    }
}
