/*
 * Holds an id, a check result, a description and picture file names, set once by the constructor.
 * The pics array is stored as given, so later changes by the caller show through.
 */
package com.belrevik.elevator.ui.workspace.care.detail.pic;

public class UpdateMainPost {

    public String id;
    public String maintCheck;//检查结果
    public String description;//描述
    public String[] pics;//图片文件名

    public UpdateMainPost(String id, String maintCheck, String description, String[] pics) {
        this.id = id;
        this.maintCheck = maintCheck;
        this.description = description;
        this.pics = pics;
    }
}
