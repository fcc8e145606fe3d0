/*
 * Single-field body holding a list of hardCodes strings, null until assigned.
 */
package com.belrevik.elevator.ui.elevator.bean;

import java.util.List;

public class ElevatorBeanPost {

    public List<String> hardCodes;
}
