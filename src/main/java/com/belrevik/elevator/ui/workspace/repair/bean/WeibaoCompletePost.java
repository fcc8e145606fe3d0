package com.belrevik.elevator.ui.workspace.repair.bean;

public class WeibaoCompletePost {
    public String repairOrderId; // 维保工单id
    public String[] repairedFiles; // 维修后现场照片
    public String repairPosition; // 维修位置
    public String faultProject; // 故障项目名称
    public String faultInfo; // 故障描述
    public String realPrice; // 实际花费
    public String[] repairedItemsFiles; // 配件照
    public String repairSign; // 维修人签字
    public String repairedComments; // 维修记录
}
