/*
 * One label/content row of the archive list. The two-argument constructor uses item type 0, and
 * the three-argument one lets the caller pick the type, such as 1.
 */
package com.belrevik.elevator.ui.workspace.care.detail.dangan;

import com.belrevik.elevator.view.adapter.entity.MultiItemEntity;

public class DanganShowBean extends MultiItemEntity {

    public String title;
    public String content;

    public DanganShowBean(String title, String content) {
        super(0);
        this.title = title;
        this.content = content;
    }

    public DanganShowBean(int itemType, String title, String content) {
        super(itemType);
        this.title = title;
        this.content = content;
    }
}
