/*
 * Wraps a list of ElevatorAddressBean under rows; null until assigned.
 */
package com.belrevik.elevator.ui.elevator.bean;

import java.util.List;

public class ElevatorAddressBeanRoot {

    public List<ElevatorAddressBean> rows;
}
