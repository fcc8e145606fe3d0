/*
 * Wraps a single device hardCode string in a one-field object.
 */
package com.belrevik.elevator.bean;

public class HardCodeBean {
    public String hardCode;

    public HardCodeBean(String hardCode) {
        this.hardCode = hardCode;
    }
}
