/*
 * Holds a task id and optional coordinates as strings; a latitude of 0 leaves both null, otherwise
 * 31.2 becomes "31.2".
 */
package com.belrevik.elevator.ui.save.detail.bean;

//接单后状态标记
public class AcceptPostBean {
    String taskId;
    String latitude;
    String longitude;

    public AcceptPostBean(String taskId) {
        this.taskId = taskId;
    }

    public AcceptPostBean(String taskId, double latitude, double longitude) {
        this.taskId = taskId;
        if(latitude!=0){
            this.latitude = latitude+"";
            this.longitude = longitude+"";
        }
    }
}
