/*
 * One label/value row for the monitor list; the item type given to MultiItemEntity lets the
 * adapter pick a row layout, and title and content are the shown text.
 */
package com.belrevik.elevator.ui.save.monitor;

import com.belrevik.elevator.view.adapter.entity.MultiItemEntity;

public class SaveMonitorBean extends MultiItemEntity {
    public String title;
    public String content;

    public SaveMonitorBean(int itemType) {
        super(itemType);
    }

    public SaveMonitorBean(int itemType, String title, String content) {
        super(itemType);
        this.title = title;
        this.content = content;
    }
}
