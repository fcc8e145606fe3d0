/*
 * Serializable result of a finished care order. taskInfo holds the order record: times, positions,
 * site photos, signatures, evaluations, and elevator and company fields. checkSta holds name
 * entries with integer values. Because it is Serializable, the whole object and both nested
 * classes can be put in an Intent or Bundle.
 */
package com.belrevik.elevator.ui.workspace.care.detail.dangan.end;

import java.io.Serializable;
import java.util.List;

public class EndCareBean implements Serializable {

    public TaskInfoBean taskInfo;
    public List<CheckStaBean> checkSta;

    public static class TaskInfoBean implements Serializable {

        public String overdueDays;
        public String maintSignaturePic;
        public String siteId;
        public String administratorSignaturePic;
        public String city;
        public String maintCompanyName;
        public String code;
        public String registCode;
        public String maintPersonTel;
        /**
         * maintEvaluate and serviceEvaluate are integers, unlike most fields here, which are
         * strings.
         */
        public int maintEvaluate;
        public String rescueNo;
        public String id;
        public String updateTime;
        public String selected;
        public String county;
        public String machineRoomPic;
        public int serviceEvaluate;
        public String maintOverPositon;
        public String maintBeginTime;
        public String detailedAddress;
        public String maintOverTime;
        public String confirmOpinion;
        public String maintBeginPosition;
        public String maintType;
        public String createTime;
        public String hoistwayPic;
        public String remark;
        public String administrator;
        public String insideNo;
        public String elevatorId;
        public String maintStatus;
        public String projectName;
        public String confirmTime;
        public String elevatorName;
        public String province;
        public String maintPerson;
        public String cagePic;
        public String overdueStatus;
        public String landingPic;
        public String planDate;
        public String administratorTel;
        public String templateId;
        /**
         * An integer here, while EndCarePost sends totalTime as a long.
         */
        public int totalTime;
        public String useCompanyName;
    }

    /**
     * One named integer entry of the checkSta list.
     */
    public static class CheckStaBean implements Serializable {

        public String name;
        public int value;
    }
}
