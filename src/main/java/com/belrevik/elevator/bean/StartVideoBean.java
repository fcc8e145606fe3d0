package com.belrevik.elevator.bean;

/** Signal "_start_video": the device and the kind of session, "CHAT" or "MONITOR". */
public class StartVideoBean {
    public String hardCode;
    public String type;

    public StartVideoBean(String hardCode, String type) {
        this.hardCode = hardCode;
        this.type = type;
    }
}
