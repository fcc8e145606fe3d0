/*
 * Carries a single phone string passed in at construction.
 */
package com.belrevik.elevator.ui.elevator.bean;

public class PhoneCode {
    public String phone;

    public PhoneCode(String phone) {
        this.phone = phone;
    }
}
