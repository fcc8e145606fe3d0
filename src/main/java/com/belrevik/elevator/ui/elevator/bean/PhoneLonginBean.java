/*
 * Pairs a phone string with its verificationCode; both are supplied at construction.
 */
package com.belrevik.elevator.ui.elevator.bean;

public class PhoneLonginBean {

    public String phone;
    public String verificationCode;

    public PhoneLonginBean(String phone, String verificationCode) {
        this.phone = phone;
        this.verificationCode = verificationCode;
    }
}
