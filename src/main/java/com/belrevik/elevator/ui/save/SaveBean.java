/*
 * Public string fields of one rescue task row from the list requests; SaveAdapter renders them and
 * opens the detail screen by taskId.
 */
package com.belrevik.elevator.ui.save;

public class SaveBean {

    public String insideNo;
    public String createType;
    public String relationId;
    public String faultTime;
    public String elevatorName;
    public String code;
    public String createTime;
    public String projectName;
    public String address;
    public String type;
    public String disposePersonName;
    public String recoverTime;
    public String taskId;
    public String status;


}
