/*
 * Callback that hands a single int value back to its caller.
 */
package com.belrevik.elevator.view.edit;

public interface IntCallback {
    void callback(int value);
}
