/*
 * Reports call state changes and server connection to a signalling listener.
 */
package com.belrevik.elevator.ui.signal.callback;

public interface OnSignalCallback {
    void onJoinChannel(boolean join);

    void onHangCall();

    void onCancelCall();

    void onRemoteBusy();

    void onConnectServer();
}
