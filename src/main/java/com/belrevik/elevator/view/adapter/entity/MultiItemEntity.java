package com.belrevik.elevator.view.adapter.entity;

/**
 * Row bean that names its own row type; an adapter maps each type to a layout with addItemType.
 */
public class MultiItemEntity {

    // transient: beans are also sent to the server as JSON, the row type must stay out of it
    private transient int itemType;

    public MultiItemEntity(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}
