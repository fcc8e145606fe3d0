package com.belrevik.elevator.bean.rx;

/**
 * The server's reply: code 0 means success, message explains a refusal, result holds the data.
 */
public class ResponseBean<T> {

    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
