/*
 * Request body of plain String fields: an order id, content, type, managerSign and
 * managerConfirmRemarks.
 */
package com.belrevik.elevator.ui.workspace.repair.bean;

/**
 * 物业完成更新请求接口
 */
public class WuyeCompletePost {
    public String repairOrderId;
    public String content; // 闭环内容
    public String managerConfirmRemarks;
    public String type;
    public String managerSign;
}
