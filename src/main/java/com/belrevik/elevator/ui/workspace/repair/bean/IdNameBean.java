/*
 * Pairs a string id with a name in two public, mutable fields.
 */
package com.belrevik.elevator.ui.workspace.repair.bean;

public class IdNameBean {

    public String id;
    public String name;
}
