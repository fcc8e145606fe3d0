package com.belrevik.elevator.bean;

/** Signal "_answer_call": the device whose call is answered. */
public class AnswerCallBean {
    public String hardCode;

    public AnswerCallBean(String hardCode) {
        this.hardCode = hardCode;
    }
}
