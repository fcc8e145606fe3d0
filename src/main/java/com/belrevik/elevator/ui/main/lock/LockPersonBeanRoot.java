package com.belrevik.elevator.ui.main.lock;

import com.belrevik.elevator.ui.workspace.gaojing.GaojingBean;

import java.util.List;

/**
 * One page of trapped-passenger events.
 */
public class LockPersonBeanRoot {
    public int total;
    public List<GaojingBean> rows;
}
