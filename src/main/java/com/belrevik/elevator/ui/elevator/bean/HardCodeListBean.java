/*
 * Holds a list of hardCodes strings; same shape as ElevatorBeanPost.
 */
package com.belrevik.elevator.ui.elevator.bean;

import java.util.List;

public class HardCodeListBean {

    public List<String> hardCodes;
}
