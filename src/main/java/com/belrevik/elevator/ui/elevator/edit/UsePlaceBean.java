package com.belrevik.elevator.ui.elevator.edit;

/**
 * One dictionary row: the stored value and its display name.
 */
public class UsePlaceBean {
    public String value;
    public String name;
}
