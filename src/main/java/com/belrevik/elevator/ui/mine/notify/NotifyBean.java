/*
 * Holds one notification from the list request. Being Serializable lets it travel in Intents or
 * Bundles.
 */
package com.belrevik.elevator.ui.mine.notify;

import java.io.Serializable;

public class NotifyBean implements Serializable {

    public String userId;
    public String id;
    public String unread;
    public String content;
    public String relationType;//trapped 困人信息；repaired 维修信息；maint 保养信息
    public String relationId;
    public String title;
    public String createTime;

    /**
     * Only title and content are set here. All other fields stay null until they are assigned.
     */
    public NotifyBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

}
