/*
 * Process-wide singleton around the NettyClient socket, carrying signalling for calls, alarms,
 * tasks, rescues and location. On its first call, connect stores the user id and registers one
 * connection listener with NettyClient. That listener binds one handler per incoming event; each
 * handler parses args[0] with GsonUtil where needed and forwards to its callback slot. send queues
 * messages in messageQueue while the socket is down, and the listener's connect callback drains
 * and resends them in order. Each callback is a single field, so setting a listener replaces the
 * earlier one.
 */
package com.belrevik.elevator.ui.signal;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.belrevik.elevator.bean.HardCodeBean;
import com.belrevik.elevator.bean.LocationBean;
import com.belrevik.elevator.ui.mine.notify.NotifyBean;
import com.belrevik.elevator.ui.save.SaveBean;
import com.belrevik.elevator.ui.signal.callback.OnCallHelpCallback;
import com.belrevik.elevator.ui.signal.callback.OnNewTaskCallback;
import com.belrevik.elevator.ui.signal.callback.OnRescueUpdateCallback;
import com.belrevik.elevator.ui.signal.callback.OnSignalCallback;
import com.belrevik.elevator.ui.signal.socket.INettyConnect;
import com.belrevik.elevator.ui.signal.socket.NettyClient;
import com.belrevik.elevator.util.GsonUtil;
import com.belrevik.elevator.util.Logl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class SignalServer {

    private static final String TAG = "TAG";
    public LatLng latLng;
    private NettyClient nettyClient;
    // 回调监听
    private OnSignalCallback listener = null;
    private OnCallHelpCallback callHelpListener = null;
    private OnNewTaskCallback onNewTaskCallback = null;
    private OnRescueUpdateCallback onRescueUpdateCallback = null;

    private String userId = "";

    public String taskId;

    /**
     * These flags make connection errors and timeouts log once; a successful connect resets both.
     */
    private boolean isShowConnectTimeOutTip;
    private boolean isShowConnectErrorTip;


    public OnLocationChange onLocationChange;

    /**
     * Holder idiom: the instance is created by class initialisation the first time getInstance
     * runs, which the JVM makes thread-safe.
     */
    public static SignalServer getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final SignalServer instance = new SignalServer();

    }

    /**
     * An event name with its JSON payload, queued while the socket is disconnected.
     */
    static class SignalMessage {
        String event;
        String data;

        SignalMessage(String event, String data) {
            this.event = event;
            this.data = data;
        }
    }

    private SignalServer() {
    }

    public void connect(final String userId) {
        // Stored first so that later send and sendLocation calls reconnect with this id.
        this.userId = userId;
        // One listener for the process: each one attaches its own event handlers to every new socket.
        if (nettyClient != null) {
            nettyClient.connect(userId);
            return;
        }
        nettyClient = NettyClient.getInstance();
        NettyClient.getInstance().addConnectListener(new INettyConnect() {
            @Override
            public void disconnect(Object args) {
                // args may be a list (its first item is logged), an Exception (its message is
                // logged) or another object (logged via toString).
                if (args != null) {
                    if (args instanceof ArrayList) {
                        Log.e(TAG, "Signal 断开连接: " + ((ArrayList) args).get(0).toString());
                    } else if (args instanceof Exception) {
                        Log.e(TAG, "Signal 断开连接: " + ((Exception) args).getMessage());
                    } else {
                        Log.e(TAG, "Signal 断开连接: " + args.toString());
                    }
                }
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void connect(Object args) {
                Log.e(TAG, "Signal 连接成功");
                if (listener != null) {
                    listener.onConnectServer();
                }
                // drainTo empties the queue into a local list, and each message goes back through
                // send. A message re-queues if the socket has already dropped again.
                List<SignalMessage> messages = new ArrayList<>();
                messageQueue.drainTo(messages);
                if (messages.size() > 0) {
                    for (SignalMessage msg : messages) {
                        send(msg.event, msg.data);
                    }
                }
                isShowConnectErrorTip = false;
                isShowConnectTimeOutTip = false;
            }

            @Override
            public void connectError(Object args) {
                if (!isShowConnectErrorTip) {
                    if (args != null) {
                        if (args instanceof ArrayList) {
                            Log.e(TAG, "Signal 连接错误: " + ((ArrayList) args).get(0).toString());
                        } else if (args instanceof Exception) {
                            Log.e(TAG, "Signal 连接错误: " + ((Exception) args).getMessage());
                        } else {
                            Log.e(TAG, "Signal 连接错误: " + args.toString());
                        }
                    }
                    isShowConnectErrorTip = true;
                }

            }

            @Override
            public void connectTimeOut(Object args) {
                if (!isShowConnectTimeOutTip) {
                    Log.e(TAG, "Signal 连接超时: " + args.toString());
                    isShowConnectTimeOutTip = true;
                }
            }

            @Override
            public void registerSignalEvent() {
                setSignalCallback();
            }

            @Override
            public void unRegisterSignalEvent() {

            }
        });
        nettyClient.connect(userId);
    }

    private void setSignalCallback() {
        nettyClient.on("_join_channel", args -> {
            Logl.e("JOIN_CHANNEL");
            if (listener != null) {
                boolean isChat = true;
                // A first argument containing "MONITOR" marks a monitoring join, giving
                // onJoinChannel(false); any other value, empty included, gives true.
                if (!TextUtils.isEmpty(args[0].toString()) && args[0].toString().contains("MONITOR")){
                    isChat = false;
                }
                listener.onJoinChannel(isChat);
            }
        });

        nettyClient.on("_hang_call", args -> {
            if (listener != null) {
                listener.onHangCall();
            }
        });

        // The payload JSON is parsed into HardCodeBean, and only its hardCode reaches callHelp;
        // _off_line below does the same for deviceOffline.
        nettyClient.on("_call_seats", args -> {
            if (callHelpListener != null) {
                Logl.d("收到call_seats信令: " );
                HardCodeBean hardCodeBean = GsonUtil.GsonToBean(args[0].toString(), HardCodeBean.class);
                callHelpListener.callHelp(hardCodeBean.hardCode);
            }
        });

        nettyClient.on("_off_line", args -> {
            if (callHelpListener != null) {
                Logl.d("收到device offline信令: " );
                HardCodeBean hardCodeBean = GsonUtil.GsonToBean(args[0].toString(), HardCodeBean.class);
                callHelpListener.deviceOffline(hardCodeBean.hardCode);
            }
        });

        // "_user_push" and "_force_offline" share the new-task callback, calling onNewTask with
        // the parsed NotifyBean and onLeave respectively.
        nettyClient.on("_user_push", args -> {
            if (onNewTaskCallback != null) {
                Logl.e("收到NEW_TASK 信令: " );
                NotifyBean notifyBean = GsonUtil.GsonToBean(args[0].toString(), NotifyBean.class);
                onNewTaskCallback.onNewTask(notifyBean);
            }
        });



        nettyClient.on("_force_offline", args -> {
            if (onNewTaskCallback != null) {
                onNewTaskCallback.onLeave();
            }
        });

        nettyClient.on("_cancel_call", args -> {
            if (listener != null) {
                listener.onCancelCall();
            }
        });

        nettyClient.on("_call_busy", args -> {
            if (listener != null) {
                listener.onRemoteBusy();
            }
        });

        // Only the taskId from the parsed SaveBean is passed to the rescue callback.
        nettyClient.on("_rescue_update", args -> {
            if (onRescueUpdateCallback != null) {
                SaveBean saveBean = GsonUtil.GsonToBean(args[0].toString(), SaveBean.class);
                onRescueUpdateCallback.onUpdate(saveBean.taskId);
            }
        });
    }

    /**
     * onLocationChange is notified before sending. LocationBean takes longitude first, then
     * latitude.
     */
    public void sendLocation(String event, double la, double lo) {
        if (nettyClient == null) {
            connect(userId);
        }
        if (onLocationChange!=null){
            onLocationChange.onChang(la,lo);
        }

        send(event, GsonUtil.GsonString(new LocationBean(lo, la)));
    }

    public void send(String event, String data) {
        // connect assigns nettyClient before returning, so the connected() check below cannot see
        // null after this call.
        if (nettyClient == null) {
            connect(userId);
        }
        if (!nettyClient.connected()) {
            // The queue is an unbounded LinkedBlockingQueue, so offer always succeeds; the message
            // waits for the next connect callback.
            messageQueue.offer(new SignalMessage(event, data));
            return;
        }
        nettyClient.sendMessage(event, data);
    }

    public void setSignalListner(OnSignalCallback listener) {
        this.listener = listener;
    }

    public void setCallHelpListener(OnCallHelpCallback listener) {
        this.callHelpListener = listener;
    }

    public void setOnNewTaskCallback(OnNewTaskCallback onNewTaskCallback) {
        this.onNewTaskCallback = onNewTaskCallback;
    }

    public void setOnRescueUpdateCallback(OnRescueUpdateCallback listener) {
        this.onRescueUpdateCallback = listener;
    }




    /**
     * 需要重连连的，缓存待发送的消息
     */
    private BlockingQueue<SignalMessage> messageQueue = new LinkedBlockingQueue<>();
    /**
     * Clearing the queue keeps stale messages from being sent after a later reconnect. nettyClient
     * keeps its reference, so the next connect only calls nettyClient.connect and adds no second
     * listener.
     */
    public void disconnect(Boolean isRepeat) {
        if (messageQueue != null) {
            messageQueue.clear();
        }

        NettyClient.getInstance().releaseSocket();
    }


    /**
     * Stores the task id and target position in public fields for other code to read.
     */
    public void setDaodaTaskId(String taskId,LatLng latLng) {
        this.taskId=taskId;
        this.latLng=latLng;
    }



    /**
     * sendLocation calls onChang with each outgoing position.
     */
    public interface OnLocationChange{
        void onChang(double la,double lo);
        void receiveDaoda(String hardcode);
    }

}
