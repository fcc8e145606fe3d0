/*
 * Holds one property confirmation of a maintenance order: the record id, the signature picture, an
 * opinion and two integer ratings.
 */
package com.belrevik.elevator.ui.property.care.detail;

//物业维保确认
public class PropertyCarePostBean {

    /**
     * The opinion comes before the two ratings in the parameter order, unlike the order of the
     * fields.
     */
    public PropertyCarePostBean(String id, String administratorSignaturePic, String confirmOpinion, int serviceEvaluate, int maintEvaluate) {
        this.id = id;
        this.administratorSignaturePic = administratorSignaturePic;
        this.confirmOpinion = confirmOpinion;
        this.serviceEvaluate = serviceEvaluate;
        this.maintEvaluate = maintEvaluate;
    }


    public String id;//维保id
    public String administratorSignaturePic;//物业管理员签字
    public int serviceEvaluate;//服务评分
    public int maintEvaluate;//维保评分

    public String confirmOpinion;//确认意见

}
