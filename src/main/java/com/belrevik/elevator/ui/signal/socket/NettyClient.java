/*
 * Keeps one process-wide Socket.IO connection to the signalling server, authenticated by a query
 * string built from the key passed to connect. Registered INettyConnect listeners outlive any one
 * socket: each new socket calls their registerSignalEvent and each release calls
 * unRegisterSignalEvent, so they can attach event handlers through on. A disconnect tears the
 * socket down and builds a new one three seconds later, while sendMessage emits only when
 * connected reports true.
 */
package com.belrevik.elevator.ui.signal.socket;

import android.util.Log;

import com.belrevik.elevator.ui.signal.util.AESUtil;
import com.belrevik.elevator.ui.signal.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class NettyClient {

    public static final String BASE_SERVER_URL="https://signal.example";

    private List<INettyConnect> listeners = new ArrayList<>();
    private Disposable reSocketSubscription;
    private boolean isConnect;
    private String mAuthInfo = "";
    private String mAuthKey = "";

    private Socket mSocket;


    private static class SingletonHolder {
        private static final NettyClient instance = new NettyClient();
    }


    public static NettyClient getInstance() {
        return SingletonHolder.instance;
    }

    private NettyClient() {

    }

    public void connect(String authKey) {
        mAuthKey = authKey;
        newSocket();
    }


    /**
     * The query is recomputed from mAuthKey on every call, so a socket is reused only when the new
     * query equals mAuthInfo; after releaseSocket mSocket is null, so both the first call and the
     * post-disconnect timer land in init.
     */
    private void newSocket() {
        String mTempAuthInfo = getUriAuthParams(AESUtil.authEncrypt(mAuthKey));
        // 如果已经存在socket，判断下认证参数是否发生变化
        if (mSocket != null) {
            // 认证参数发生化重新创建socket
            if (!Objects.equals(this.mAuthInfo, mTempAuthInfo)) {
                releaseSocket();
                init(mTempAuthInfo);

            } else {
                Log.e("rtc_netty", "socket 复用");
            }
        } else {
            init(mTempAuthInfo);
        }
    }


    /**
     * Handlers are attached before connect() so the first connect event already reaches the
     * listeners; an exception from IO.socket leaves mSocket null, since both callers reach init
     * with no socket, and the elevator.signal system property overrides the URL.
     */
    private void init(String authInfo) {
        mAuthInfo = authInfo;
        IO.Options opts = new IO.Options();
        opts.forceNew = false;
        opts.reconnection = true;
        opts.reconnectionDelay = 3000;
        opts.reconnectionDelayMax = 5000;
        opts.timeout=-1;
        opts.query = authInfo;

        try {
            mSocket = IO.socket(System.getProperty("elevator.signal", BASE_SERVER_URL), opts);

            initSocketListener();

            mSocket.connect();
            Log.e("rtc_socket_id--->", mSocket.id());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getUriAuthParams(String authInfo) {
        if (authInfo == null || authInfo.trim().isEmpty()) return "";
        return String.format("authInfo=%s&authType=user", authInfo);
    }


    /**
     * When not connected the message is dropped without queueing, and the ack callback only logs.
     */
    public void sendMessage(final String event, String message) {
        if (connected()) {
            mSocket.emit(event, message, (Ack) args -> Log.e("rtc_send", "event: " + event + " message: " + message));
        }
    }


    public void addConnectListener(INettyConnect iNettyConnect) {
        listeners.add(iNettyConnect);
    }


    /**
     * Handlers attach to the current socket only and vanish when releaseSocket drops it, so
     * listeners must add them again from registerSignalEvent; with no socket the call does
     * nothing.
     */
    public void on(String event, Emitter.Listener listener) {
        if (mSocket != null) {
            mSocket.on(event, listener);
        }
    }

    /**
     * Every listener hears each connect, including reconnects; isConnect is set first so that
     * sendMessage already emits from the listeners.
     */
    private Emitter.Listener onConnect = args -> {
        this.isConnect = true;
        for (INettyConnect listener : listeners) {
            if (listener != null)
                listener.connect(args);
        }
    };


    private Emitter.Listener onConnectError = args -> {
        for (INettyConnect listener : listeners) {
            listener.connectError(args.length >= 1 ? args[0].toString() : "");
        }
    };


    /**
     * Listeners hear first, then releaseSocket disposes any earlier timer before a fresh one
     * rebuilds the socket 3000 ms later from the stored key.
     */
    private Emitter.Listener onDisconnect = args -> {
        for (INettyConnect listener : listeners) {
            isConnect = false;
            if (listener != null)
                listener.disconnect(args.length >= 1 ? args[0].toString() : "");
        }
        //socket object close 重连
        isConnect = false;
        releaseSocket();
        reSocketSubscription = Observable.timer(3000, TimeUnit.MILLISECONDS).subscribe(aLong -> {
            newSocket();
        });
    };


    /**
     * After notifying listeners, open() retries the same socket instead of building a new one.
     */
    private Emitter.Listener onConnectTimeout = args -> {
        for (INettyConnect listener : listeners) {
            this.isConnect = false;
            if (listener != null)
                listener.connectTimeOut(args);
        }

        if (mSocket != null) {
            mSocket.open();
        }
    };

    /**
     * Runs once per new socket, so a listener added after this runs waits for the next socket
     * before its registerSignalEvent is called.
     */
    private void initSocketListener() {
        if (mSocket != null) {
            mSocket.on("connect", onConnect)
                    .on("disconnect", onDisconnect)
                    .on("connect_error", onConnectError)
                    .on("connect_timeout", onConnectTimeout);

            for (INettyConnect listener : listeners) {
                if (listener != null)
                    listener.registerSignalEvent();
            }

        }
    }

    private void removeSocketListener() {
        if (mSocket != null) {
            mSocket.off("connect", onConnect)
                    .off("disconnect", onDisconnect)
                    .off("connect_error", onConnectError)
                    .off("connect_timeout", onConnectTimeout);

            for (INettyConnect listener : listeners) {
                if (listener != null)
                    listener.unRegisterSignalEvent();
            }

        }
    }

    public void releaseSocket() {
        if (mSocket != null) {
            mSocket.disconnect();
            removeSocketListener();
            mSocket = null;
        }
        RxUtil.dispose(reSocketSubscription);
    }

    /**
     * All three must hold: a socket exists, Socket.IO reports it connected, and onConnect has run
     * since the last disconnect or timeout.
     */
    public boolean connected() {
        return mSocket != null && mSocket.connected() && isConnect;
    }



}
