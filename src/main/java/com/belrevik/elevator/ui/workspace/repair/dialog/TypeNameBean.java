/*
 * Value-and-name pair used as picker rows; value may be null.
 */
package com.belrevik.elevator.ui.workspace.repair.dialog;

public class TypeNameBean {

    public String value;

    public String name;

    public TypeNameBean(String value, String name) {
        this.value = value;
        this.name = name;
    }
}
