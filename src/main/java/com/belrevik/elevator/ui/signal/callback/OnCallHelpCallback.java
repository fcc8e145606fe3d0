package com.belrevik.elevator.ui.signal.callback;

/**
 * Receives help calls and device-offline notices, each with the hardCode of the elevator terminal.
 */
public interface OnCallHelpCallback {

    void callHelp(String hardCode);

    void deviceOffline(String hardCode);
}
