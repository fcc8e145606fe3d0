package com.belrevik.elevator.ui.property.care;

/**
 * One row of the care confirmation list as sent by the server. Every field is kept as a string.
 */
public class PropertyCareBean {

    public String id;//维保id

    public String registCode;//注册代码
    public String elevatorName;//电梯名称
    public String maintOverTime;//维保完成时间
    public String maintPerson;//维保责任人
    public String maintCompanyName;//维保公司名称
    public String maintType;//维保类型

}
