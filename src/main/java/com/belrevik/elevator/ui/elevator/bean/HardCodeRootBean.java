/*
 * Envelope whose data field wraps a HardCodeListBean; null when not set.
 */
package com.belrevik.elevator.ui.elevator.bean;

public class HardCodeRootBean {

    public HardCodeListBean data;
}
