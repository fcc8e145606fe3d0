package com.belrevik.elevator.bean;

/** Signal "_hang_call": the device whose channel is left. */
public class JoinChannelBean {
    public String hardCode;
    public String channel;

    public JoinChannelBean(String hardCode, String channel) {
        this.hardCode = hardCode;
        this.channel = channel;
    }
}
