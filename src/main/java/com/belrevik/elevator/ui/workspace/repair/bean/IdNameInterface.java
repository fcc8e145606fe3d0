/*
 * Single-method callback that receives an id and a name string.
 */
package com.belrevik.elevator.ui.workspace.repair.bean;

public interface IdNameInterface {
    void callback(String id, String name);
}
