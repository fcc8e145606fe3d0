/*
 * Serializable record of one repair order. It holds identifiers, elevator and project links,
 * status fields, creation and dispatch details, and the completion data listed after the
 * createType note. Every field is public and mutable. Only prePrice and realPrice are numeric;
 * times and file lists are kept as Strings.
 */
package com.belrevik.elevator.ui.workspace.repair.bean;

import java.io.Serializable;

public class RepairBean implements Serializable {
    public String repairOrderId;//维修id
    public String projectId;//项目
    public String elevatorId;
    public String elevatorName;
    public String registCode;//注册代码
    public String insideNo;//段楼栋
    public String repairPosition;//维修位置
    public String updateTime;//最近處理時間
    public String orderStatus;//工單狀態
    public String progressStatus;//状态
    public String createTime;//創建時間
    /**
     * Held as a double, so it defaults to 0.0, while the post classes carry prePrice as a String.
     */
    public double prePrice;//預估花費
    public String creater;//創建人
    public String createrName;
    public String createrPhone;
    public String eventType;//事件類型
    public String currentFiles;//图片
    public String currentImgs;
    public String ert;//预计完成时间
    public String orderContent;//反映情形
    public String repairUserId;//维修人id
    public String repairUserName;
    public String repairTime;//工單派單時間
    public String wuyeStatus;//物业状态
    public String weibaoStatus;//维保状态
    public String weibaoRefuseContent;//拒绝
    public String wuyeRefuseContent;//物业拒绝
    public String managerSign;
    public String managerConfirmRemarks;

    /**
     * Selection flag stored as a String rather than a boolean.
     */
    public String selected;//是否选中
    public String floor;//楼层

    /**
     * 完成时需要
     */
    public String createType;
    public String repairedFiles;
    public String repairedImgs;
    public String faultProject;//故障項目名稱
    public String faultInfo;//故障描述
    /**
     * Also a double, unlike the String realPrice in WeibaoCompletePost.
     */
    public double realPrice;
    public String repairSign;
    public String repairedItemsFiles;
    public String repairedItemsImgs;
    public String repairedComments;
}
