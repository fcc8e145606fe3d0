/*
 * Reports a new task notification as a NotifyBean, and a leave event.
 */
package com.belrevik.elevator.ui.signal.callback;

import com.belrevik.elevator.ui.mine.notify.NotifyBean;

public interface OnNewTaskCallback {

    void onNewTask(NotifyBean msg);
    void onLeave();
}
