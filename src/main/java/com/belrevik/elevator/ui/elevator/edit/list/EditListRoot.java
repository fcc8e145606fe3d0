package com.belrevik.elevator.ui.elevator.edit.list;

import com.belrevik.elevator.ui.elevator.bean.ElevatorBean;

import java.util.List;

/**
 * One page of elevators whose information still needs completing.
 */
public class EditListRoot {
    public int total;
    public List<ElevatorBean> rows;
}
