/*
 * Request data keyed by task id; one constructor sets only the id, the other adds reason and
 * description, and msg stays null either way.
 */
package com.belrevik.elevator.ui.save.detail.bean;

public class TaskPostBean {

    public String taskId;
    public String reason;
    public String description;
    public String msg;

    public TaskPostBean(String taskId) {
        this.taskId = taskId;
    }

    public TaskPostBean(String taskId,String reason,String description) {
        this.taskId = taskId;
        this.reason = reason;
        this.description = description;
    }
}
