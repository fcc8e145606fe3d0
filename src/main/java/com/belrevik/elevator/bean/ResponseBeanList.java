package com.belrevik.elevator.bean;

import java.util.List;

/**
 * A reply whose result is a plain list; code 0 means success.
 */
public class ResponseBeanList<T> {

    private int code;
    private String message;
    public List<T> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
