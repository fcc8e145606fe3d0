package com.belrevik.elevator.ui.elevator.dangan.repair;

/**
 * Holds one repair record; every field is a plain string with no validation.
 */
public class DanganRepair {
    /**
     * faultInfo : 故障信息
     * faultProject : 故障项目
     * orderStatus : 订单状态
     * repairOrderId : 报修单ID
     * updateTime : 更新时间
     */

    public String faultInfo;
    public String faultProject;
    public String orderStatus;
    public String repairOrderId;
    public String updateTime;

}
