package com.belrevik.elevator.ui.signal.callback;

/**
 * Receives rescue process status updates with the id of the updated rescue task.
 */
public interface OnRescueUpdateCallback {
    void onUpdate(String taskId);
}
