/*
 * Request body for a transfer, with the launching taskId and the chosen person's userId as
 * disposer.
 */
package com.belrevik.elevator.ui.save.person;

public class PersonPostBean {
    public String taskId;
    public String disposer;

    public PersonPostBean(String taskId, String disposer) {
        this.taskId = taskId;
        this.disposer = disposer;
    }
}
