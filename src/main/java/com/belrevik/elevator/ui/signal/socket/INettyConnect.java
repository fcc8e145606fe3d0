/*
 * Listener that NettyClient notifies of socket state changes and asks to register or drop its
 * signal event handlers.
 */
package com.belrevik.elevator.ui.signal.socket;

public interface INettyConnect {
    void connect(Object connectState);

    void disconnect(Object connectState);

    void connectError(Object connectState);

    void connectTimeOut(Object connectState);

    void registerSignalEvent();

    void unRegisterSignalEvent();
}
