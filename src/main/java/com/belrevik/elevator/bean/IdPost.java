/*
 * Holds one id string, set at construction, in a one-field object.
 */
package com.belrevik.elevator.bean;

public class IdPost {
    public String id;

    public IdPost(String id) {
        this.id = id;
    }
}
