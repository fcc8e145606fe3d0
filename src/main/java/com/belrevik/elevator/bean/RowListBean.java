package com.belrevik.elevator.bean;

import java.util.List;

/**
 * One page of rows and the total number of rows.
 */
public class RowListBean<T> {
    public List<T> rows;
    public int total;
}
