package com.belrevik.elevator.ui.elevator.unit;

/**
 * Search params for the unit lists, sent as a JSON string.
 */
public class KeyWordBean {
    public String keyword;

    public KeyWordBean(String keyword) {
        this.keyword = keyword;
    }
}
