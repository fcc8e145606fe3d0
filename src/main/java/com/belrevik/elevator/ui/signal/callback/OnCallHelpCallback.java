package com.belrevik.elevator.ui.signal.callback;

/**
 * Receives help calls and device-offline notices, each as the raw message string.
 */
public interface OnCallHelpCallback {

    void callHelp(String message);

    void deviceOffline(String message);
}
