/*
 * Pairs a task id with the reason text for ignoring that task.
 */
package com.belrevik.elevator.ui.save.detail.bean;

//忽略工单
public class IgnorPostBean {
    String taskId;

    public IgnorPostBean(String taskId, String reason) {
        this.taskId = taskId;
        this.reason = reason;
    }

    String reason;
}
