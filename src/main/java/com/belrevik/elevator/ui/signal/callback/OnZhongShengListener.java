/*
 * Delivers one payload as a JSON string through onData.
 */
package com.belrevik.elevator.ui.signal.callback;

public interface OnZhongShengListener {

    void onData(String json);
}
