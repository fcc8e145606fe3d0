// Stand-in for Agora's RtcEngine: no media and no cloud. It reports a call's events to the handler;
// remote users are the elevator terminals that the signal stand-in brings into their channel
// (remoteJoin) when it has the app join it, and takes out when the call ends (remoteOffline).
package io.agora.rtc;

import android.content.Context;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_NOT_INITIALIZED = -7;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    private static final int AUDIO_ROUTE_EARPIECE = 1;
    private static final int AUDIO_ROUTE_SPEAKERPHONE = 3;
    private static final int USER_OFFLINE_QUIT = 0;

    // Remote users per channel name, and the one engine of the process (as in the real SDK).
    private static final Map<String, Set<Integer>> CHANNELS = new HashMap<>();
    private static RtcEngine instance;
    private static int nextUid = 10000;

    private final IRtcEngineEventHandler handler;
    private boolean destroyed;
    private volatile boolean videoEnabled;
    private volatile boolean speakerphone;
    // Guarded by RtcEngine.class: the channel being joined or joined, whether the join has
    // completed, and a counter that outdates a pending join once the engine leaves.
    private String channel;
    private boolean joined;
    private int session;
    private long joinTime;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (handler == null) {
            throw new IllegalArgumentException("handler is null");
        }
        destroy();
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance.destroyed = true;
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        if (destroyed) {
            return ERR_NOT_INITIALIZED;
        }
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        final int uid;
        final int s;
        synchronized (RtcEngine.class) {
            if (channel != null) {
                return ERR_JOIN_CHANNEL_REJECTED;
            }
            uid = optionalUid != 0 ? optionalUid : nextUid++;
            channel = channelName;
            s = ++session;
            joinTime = SystemClock.elapsedRealtime();
        }
        // The real SDK answers on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Integer> present;
                synchronized (RtcEngine.class) {
                    if (session != s) {
                        return;
                    }
                    joined = true;
                    present = new ArrayList<>(users(channelName));
                }
                handler.onJoinChannelSuccess(channelName, uid, elapsed());
                handler.onAudioRouteChanged(speakerphone ? AUDIO_ROUTE_SPEAKERPHONE : AUDIO_ROUTE_EARPIECE);
                for (int remote : present) {
                    remoteJoined(remote);
                }
            }
        }, "rtc-join").start();
        return 0;
    }

    public int leaveChannel() {
        if (destroyed) {
            return ERR_NOT_INITIALIZED;
        }
        synchronized (RtcEngine.class) {
            channel = null;
            joined = false;
            session++;
        }
        return 0;
    }

    /** A remote user enters the channel; a joined engine hears of it on the calling thread. */
    public static void remoteJoin(String channelName, int uid) {
        RtcEngine target;
        synchronized (RtcEngine.class) {
            if (!users(channelName).add(uid)) {
                return;
            }
            target = joinedTo(channelName);
        }
        if (target != null) {
            target.remoteJoined(uid);
        }
    }

    /** A remote user leaves the channel; a joined engine hears of it on the calling thread. */
    public static void remoteOffline(String channelName, int uid) {
        RtcEngine target;
        synchronized (RtcEngine.class) {
            if (!users(channelName).remove(uid)) {
                return;
            }
            target = joinedTo(channelName);
        }
        if (target != null) {
            target.handler.onUserOffline(uid, USER_OFFLINE_QUIT);
        }
    }

    private static Set<Integer> users(String channelName) {
        Set<Integer> set = CHANNELS.get(channelName);
        if (set == null) {
            set = new LinkedHashSet<>();
            CHANNELS.put(channelName, set);
        }
        return set;
    }

    private static RtcEngine joinedTo(String channelName) {
        return instance != null && instance.joined && channelName.equals(instance.channel) ? instance : null;
    }

    private int elapsed() {
        synchronized (RtcEngine.class) {
            return (int) (SystemClock.elapsedRealtime() - joinTime);
        }
    }

    private void remoteJoined(int uid) {
        handler.onUserJoined(uid, elapsed());
        // Without video enabled no remote frame is received.
        if (videoEnabled) {
            handler.onFirstRemoteVideoDecoded(uid, 640, 480, elapsed());
        }
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        speakerphone = defaultToSpeaker;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    // Nothing is captured, encoded or rendered here, so these only succeed.
    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }
}
