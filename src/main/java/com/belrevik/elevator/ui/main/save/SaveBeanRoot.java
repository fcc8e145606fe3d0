package com.belrevik.elevator.ui.main.save;

import com.belrevik.elevator.ui.save.SaveBean;

import java.util.List;

/**
 * One page of rescue order history.
 */
public class SaveBeanRoot {
    public int total;
    public List<SaveBean> rows;
}
