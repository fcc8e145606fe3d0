package com.belrevik.elevator.ui.signal.callback;

/**
 * Receives rescue process status updates as the raw message string.
 */
public interface OnRescueUpdateCallback {
    void onUpdate(String message);
}
