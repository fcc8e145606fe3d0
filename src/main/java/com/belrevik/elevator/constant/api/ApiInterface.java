/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, one method per server call,
 * each returning an RxJava 1 Observable of a wrapped response. Callers get an implementation from
 * a Retrofit instance and subscribe to the returned Observable. Data goes out in one of three
 * ways: a prebuilt RequestBody, form fields, or query and path parameters. Results come back
 * inside ResponseBean or ResponseBeanList. Several server paths are declared more than once with
 * different result types, so the same reply is parsed into different bean shapes depending on
 * which method is called.
 */
package com.belrevik.elevator.constant.api;

import com.belrevik.elevator.bean.CheckUpdateBean;
import com.belrevik.elevator.bean.ElevatorInfoAg;
import com.belrevik.elevator.bean.HardCodeBean;
import com.belrevik.elevator.bean.ResponseBeanList;
import com.belrevik.elevator.bean.RowListBean;
import com.belrevik.elevator.bean.rx.ResponseBean;
import com.belrevik.elevator.ui.elevator.bean.ElevatorAddressBeanRoot;
import com.belrevik.elevator.ui.elevator.bean.ElevatorBean;
import com.belrevik.elevator.ui.elevator.bean.ElevatorUserInfo;
import com.belrevik.elevator.ui.elevator.dangan.care.DanganCareBean;
import com.belrevik.elevator.ui.elevator.dangan.save.DanganSaveBean;
import com.belrevik.elevator.ui.elevator.detail.ElevatorDetailBean;
import com.belrevik.elevator.ui.elevator.edit.UsePlaceBean;
import com.belrevik.elevator.ui.elevator.edit.list.EditListRoot;
import com.belrevik.elevator.ui.elevator.monitor.MonitorElevatorBean;
import com.belrevik.elevator.ui.elevator.monitor.MonitorTotalBeanRoot;
import com.belrevik.elevator.ui.elevator.unit.UnitBean;
import com.belrevik.elevator.ui.elevator.village.VillageBeanRoot;
import com.belrevik.elevator.ui.main.RecentCareBean;
import com.belrevik.elevator.ui.main.RedNumBean;
import com.belrevik.elevator.ui.main.lock.LockPersonBeanRoot;
import com.belrevik.elevator.ui.main.save.SaveBeanRoot;
import com.belrevik.elevator.ui.mine.history.bean.SaveHistoryTopBean;
import com.belrevik.elevator.ui.mine.history.repair.RepairTotalBean;
import com.belrevik.elevator.ui.mine.notify.NotifyBean;
import com.belrevik.elevator.ui.property.care.PropertyCareBean;
import com.belrevik.elevator.ui.save.SaveBean;
import com.belrevik.elevator.ui.save.detail.bean.SaveDetailBean;
import com.belrevik.elevator.ui.save.monitor.MonitorDetailBean;
import com.belrevik.elevator.ui.save.person.PersonRoot;
import com.belrevik.elevator.ui.workspace.care.CareBean;
import com.belrevik.elevator.ui.workspace.care.detail.CareDetailBean;
import com.belrevik.elevator.ui.workspace.care.detail.dangan.end.EndCareBean;
import com.belrevik.elevator.ui.workspace.care.detail.dangan.start.CareStartBean;
import com.belrevik.elevator.ui.workspace.care.plan.village.CareVillageBean;
import com.belrevik.elevator.ui.workspace.gaojing.GaojingBean;
import com.belrevik.elevator.ui.workspace.notice.NoticeBean;
import com.belrevik.elevator.ui.workspace.notice.village.NoticeVillageBean;
import com.belrevik.elevator.ui.workspace.repair.bean.IdNameBean;
import com.belrevik.elevator.ui.workspace.repair.bean.RepairBean;
import com.belrevik.elevator.ui.workspace.repair.dialog.TypeNameBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Each annotation holds a full absolute URL, so Retrofit sends the request to that URL as written
 * instead of joining it to a base URL. Changing the host therefore means editing every annotation
 * here. No method sets headers, so any login token or common header must come from the client that
 * builds this interface.
 */
public interface ApiInterface {

    /**
     * With a raw RequestBody, Retrofit adds no converter step; the caller chooses the content type
     * and serializes the payload before calling.
     */
    @POST("https://api.elevator.example/dep/mobile/repair/addRepairOrder")
    Observable<ResponseBean<RowListBean<SaveBean>>> addRepairOrder(@Body RequestBody data);

    /**
     * FormUrlEncoded sends page, limit and params as URL-encoded form fields. The long values are
     * written in decimal, and params is passed through as a single string, so any structure inside
     * it must be encoded by the caller. Retrofit requires at least one Field on a FormUrlEncoded
     * method.
     */
    @FormUrlEncoded
    @POST("https://api.elevator.example/dep/realTimeData/queryElevatorListByStatus2")
    Observable<ResponseBean<ElevatorAddressBeanRoot>> getElevatorListInfo(@Field("page") long page, @Field("limit") long limit, @Field("params") String param);

    /**
     * Posts to the same path as getElevatorListInfo but sends a caller-built body instead of form
     * fields, and parses the reply as VillageBeanRoot instead of ElevatorAddressBeanRoot. A change
     * to this server response must keep both bean types working.
     */
    @POST("https://api.elevator.example/dep/realTimeData/queryElevatorListByStatus2")
    Observable<ResponseBean<VillageBeanRoot>> getElevatorListInfoVillage(@Body RequestBody param);

    /**
     * Counts arrive as a string-to-string map, so a caller that needs numbers must parse each
     * value and handle a missing key itself.
     */
    @GET("https://api.elevator.example/dep/realTimeData/getElevatorCountByStatus")
    Observable<ResponseBean<Map<String, String>>> getHomeCount();

    /**
     * All hard codes travel in one form field, so several elevators must be joined by the caller
     * into one string in whatever format the server expects.
     */
    @FormUrlEncoded
    @POST("https://api.elevator.example/dep/mobile/getElevatorRealtimeData")
    Observable<ResponseBean<List<ElevatorBean>>> getElevatorRunInfo(@Field("hardCodes") String hardCodes);

    /**
     * The elevator id is sent as the query parameter named id, not elevatorId as in
     * getMonitorTotal below.
     */
    @GET("https://api.elevator.example/dep/mobile/getElevatorInfoById")
    Observable<ResponseBean<ElevatorDetailBean>> getElevatorInfoById(@Query("id") String elevatorId);

    @GET("https://api.elevator.example/dep/mobile/getRunDataByElevatorId")
    Observable<ResponseBean<MonitorTotalBeanRoot>> getMonitorTotal(@Query("elevatorId") String elevatorId);

    /**
     * Same path and field as getElevatorRunInfo; only the element type used to parse the list
     * differs, so one reply feeds both ElevatorBean and MonitorElevatorBean screens.
     */
    @FormUrlEncoded
    @POST("https://api.elevator.example/dep/mobile/getElevatorRealtimeData")
    Observable<ResponseBean<List<MonitorElevatorBean>>> getMonitorRunInfo(@Field("hardCodes") String hardCodes);

    @POST("https://api.elevator.example/dep/mobile/getPushMsgByPage")
    Observable<ResponseBean<RowListBean<NotifyBean>>> getNotifyList(@Body RequestBody data);

    /**
     * This GET and getSaveHistoryTop below return the same SaveHistoryTopBean shape from two
     * different statistics paths and take no parameters.
     */
    @GET("https://api.elevator.example/dep/mobile/taskHistory/getMaintTaskSta")
    Observable<ResponseBean<SaveHistoryTopBean>> getCareHistoryTop();

    @GET("https://api.elevator.example/dep/mobile/taskHistory/getRescueTaskSta")
    Observable<ResponseBean<SaveHistoryTopBean>> getSaveHistoryTop();

    @GET("https://api.elevator.example/dep/mobile/repair/statisticsRepair")
    Observable<ResponseBean<RepairTotalBean>> statisticsRepair();

    /**
     * Most paged list calls return RowListBean wrapped in ResponseBean. Paging and filter values
     * go inside the caller-built body rather than in method parameters.
     */
    @POST("https://api.elevator.example/dep/mobile/getUnfinishedTaskByPage")
    Observable<ResponseBean<RowListBean<SaveBean>>> getWaitSaveList(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/rescue/getUnConfirmTaskByPage")
    Observable<ResponseBean<RowListBean<SaveBean>>> getPropertySaveListConfirm(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/project/listProjectByPage")
    Observable<ResponseBean<RowListBean<CareVillageBean>>> getCareVillageList(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/getFinishedTaskByPage")
    Observable<ResponseBean<RowListBean<SaveBean>>> getFinishSaveList(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/rescue/getNowTaskByPage")
    Observable<ResponseBean<RowListBean<SaveBean>>> getPropertySaveList(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/rescue/getConfirmingAndOverOrderByPage")
    Observable<ResponseBean<RowListBean<SaveBean>>> getSaveHistoryList(@Body RequestBody data);

    @GET("https://api.elevator.example/dep/app/getAppInfo")
    Observable<ResponseBean<CheckUpdateBean>> getCheckUpdateVersion();


    /**
     * Sends page as a form field, while getUnitList2 to getUnitList4 send page as a URL query
     * parameter and only params in the form body. A caller switching between unit kinds gets a
     * different request layout for each.
     */
    @FormUrlEncoded
    @POST("https://api.elevator.example/dep/maintCompany/listByPage")
    Observable<ResponseBean<RowListBean<UnitBean>>> getUnitList1(@Field("page") long page, @Field("params") String param);

    /**
     * Query and Field can be mixed on a FormUrlEncoded POST: page is appended to the URL, and
     * params goes in the form-encoded body.
     */
    @FormUrlEncoded
    @POST("https://api.elevator.example/dep/propertyCompany/listByPage")
    Observable<ResponseBean<RowListBean<UnitBean>>> getUnitList2(@Query("page") long page, @Field("params") String param);

    @FormUrlEncoded
    @POST("https://api.elevator.example/dep/useCompany/listByPage")
    Observable<ResponseBean<RowListBean<UnitBean>>> getUnitList3(@Query("page") long page, @Field("params") String param);

    @FormUrlEncoded
    @POST("https://api.elevator.example/dep/regulatorCompany/listByPage")
    Observable<ResponseBean<RowListBean<UnitBean>>> getUnitList4(@Query("page") long page, @Field("params") String param);

    /**
     * addUnit1 to addUnit4 use the raw ResponseBean type, so any data part of the reply is left
     * untyped, and callers usually read only the status fields.
     */
    @POST("https://api.elevator.example/dep/maintCompany/souMaintCompany")
    Observable<ResponseBean> addUnit1(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/propertyCompany/souPropertyCompany")
    Observable<ResponseBean> addUnit2(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/useCompany/souUseCompany")
    Observable<ResponseBean> addUnit3(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/regulatorCompany/souRegulatorCompany")
    Observable<ResponseBean> addUnit4(@Body RequestBody data);

    /**
     * Unlike most list calls here, this one pages through a single query parameter and carries no
     * body.
     */
    @GET("https://api.elevator.example/dep/elevator/listNeedUpElevators")
    Observable<ResponseBean<EditListRoot>> getWaitElevator(@Query("page") long page);

    /**
     * Shares the dictionary path with getZidian below; the type value selects the dictionary, and
     * the reply is parsed as UsePlaceBean here and TypeNameBean there.
     */
    @GET("https://api.elevator.example/dep/sys/dict/getDictByType")
    Observable<ResponseBeanList<UsePlaceBean>> getUsePlace(@Query("type") String type);

    /**
     * Same path as getRepairDetail further down, but parsed as a row list of SaveBean instead of a
     * single RepairBean.
     */
    @GET("https://api.elevator.example/dep/mobile/repair/getRepairById")
    Observable<ResponseBean<RowListBean<SaveBean>>> getRepairById(@Query("repairOrderId") String repairOrderId);

    @GET("https://api.elevator.example/dep/mobile/repair/listDispatchPerson")
    Observable<ResponseBeanList<IdNameBean>> listDispatchPerson(@Query("repairOrderId") String repairOrderId);


    /**
     * Posts updated maintenance detail and reads back a list in the same CareDetailBean shape that
     * getCareDetail returns.
     */
    @POST("https://api.elevator.example/dep/mobile/maintenance/updateMaintDetail")
    Observable<ResponseBeanList<CareDetailBean>> updateMaint(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/editElevatorInfo")
    Observable<ResponseBean> addElevatorEdit(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/myfocus/focusOrUnFocusElevator")
    Observable<ResponseBean> collectElevator(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/getLoginVerificationCode")
    Observable<ResponseBean<ResponseBean>> getPhoneCode(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/elevator/selectElevatorInfoByHardCode")
    Observable<ResponseBean<ElevatorInfoAg>> getElevatorInfoByHardCode(@Body RequestBody data);

    /**
     * elevatorLogin and tellLogin both yield ElevatorUserInfo, so callers can handle the result of
     * either login path the same way.
     */
    @POST("https://api.elevator.example/dep/login")
    Observable<ResponseBean<ElevatorUserInfo>> elevatorLogin(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/telLogin")
    Observable<ResponseBean<ElevatorUserInfo>> tellLogin(@Body RequestBody data);

    /**
     * Sends the notification id as a query parameter, and the reply is typed as a paged list of
     * the same NotifyBean used by getNotifyList.
     */
    @GET("https://api.elevator.example/dep/mobile/updateMsgRead")
    Observable<ResponseBean<RowListBean<NotifyBean>>> updateNotify(@Query("id") String id);

    @POST("https://api.elevator.example/dep/mobile/orderRemind")
    Observable<ResponseBean> cuidan(@Body RequestBody data);

    /**
     * A POST with no parameters; the reply is a plain list of strings.
     */
    @POST("https://api.elevator.example/dep/mobile/maintenance/getMaintCalendar")
    Observable<ResponseBeanList<String>> getCareRili();

    /**
     * Same path and types as getWeibaoCareHistory below, so the two methods send identical
     * requests and differ only in which caller uses them.
     */
    @POST("https://api.elevator.example/dep/mobile/maintenance/getConfirmingAndFinishMaintByPage")
    Observable<ResponseBean<RowListBean<CareBean>>> getCareHistoryList(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/maintenance/getConfirmingAndFinishMaintByPage")
    Observable<ResponseBean<RowListBean<CareBean>>> getWeibaoCareHistory(@Body RequestBody data);

    /**
     * Shares its path with getDanganCare, which parses the same reply as DanganCareBean rows
     * instead of CareBean rows.
     */
    @POST("https://api.elevator.example/dep/mobile/maintenance/getMaintByPage")
    Observable<ResponseBean<RowListBean<CareBean>>> getCareHistory(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/maintenance/getMaintTaskByPage")
    Observable<ResponseBean<RowListBean<CareBean>>> getCarePlanData(@Body RequestBody data);

    /**
     * The argument is sent as the faultProject query parameter, and the result is the same
     * TypeNameBean list shape as getZidian.
     */
    @GET("https://api.elevator.example/dep/gov/repair/getFaultInfo")
    Observable<ResponseBeanList<TypeNameBean>> getLeixing(@Query("faultProject") String repairLeixing);


    @GET("https://api.elevator.example/dep/sys/dict/getDictByType")
    Observable<ResponseBeanList<TypeNameBean>> getZidian(@Query("type") String type);


    /**
     * The id is placed into the URL as the last path segment, so this one method can reach several
     * maintenance list endpoints. Retrofit URL-encodes path values by default, so a slash in id is
     * escaped rather than adding another segment. Callers must pass an endpoint name whose reply
     * fits RowListBean of CareBean.
     */
    @POST("https://api.elevator.example/dep/mobile/maintenance/{id}")
    Observable<ResponseBean<RowListBean<CareBean>>> getCareList(@Path("id") String id, @Body RequestBody data);

    /**
     * Returns CareStartBean, the same type as startCare, so screens can read both replies in one
     * shape.
     */
    @POST("https://api.elevator.example/dep/mobile/maintenance/commitMaint")
    Observable<ResponseBean<CareStartBean>> submitCare(@Body RequestBody data);

    @GET("https://api.elevator.example/dep/mobile/getRescueInfo")
    Observable<ResponseBean<MonitorDetailBean>> getMonitorDetail(@Query("taskId") String taskId);

    @GET("https://api.elevator.example/dep/mobile/getTaskInfo")
    Observable<ResponseBean<SaveDetailBean>> getSaveDetail(@Query("taskId") String taskId);

    /**
     * Pages by a single query parameter; getSaveList below uses the same pattern with its own root
     * type.
     */
    @GET("https://api.elevator.example/dep/emergency/sta/getTrappedEventByPage")
    Observable<ResponseBean<LockPersonBeanRoot>> getLockPersonList(@Query("page") long page);


    /**
     * The task id is sent under the query name id.
     */
    @GET("https://api.elevator.example/dep/mobile/maintenance/getMaintItems")
    Observable<ResponseBeanList<CareDetailBean>> getCareDetail(@Query("id") String taskId);

    @GET("https://api.elevator.example/dep/mobile/getTodayUntreated")
    Observable<ResponseBean<RedNumBean>> getRedNum();

    @POST("https://api.elevator.example/dep/mobile/maintenance/getConfirmingMaintByPage")
    Observable<ResponseBean<RowListBean<PropertyCareBean>>> getPropertyCareList(@Body RequestBody data);

    /**
     * A POST with no parameters that returns a single RecentCareBean.
     */
    @POST("https://api.elevator.example/dep/mobile/maintenance/getRecentMaint")
    Observable<ResponseBean<RecentCareBean>> getLastCare();

    /**
     * Reads the same repair order path as getRepairById but expects a single RepairBean as the
     * data.
     */
    @GET("https://api.elevator.example/dep/mobile/repair/getRepairById")
    Observable<ResponseBean<RepairBean>> getRepairDetail(@Query("repairOrderId") String repairOrderId);

    @POST("https://api.elevator.example/dep/mobile/repair/dispatchPerson")
    Observable<ResponseBean> dispatchPerson(@Body RequestBody data);

    /**
     * The reply is typed as PersonRoot, not as a paged RowListBean.
     */
    @POST("https://api.elevator.example/dep/mobile/getTranspondDisposer")
    Observable<ResponseBean<PersonRoot>> getZhuanpaiPerson(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/responseRescueTask")
    Observable<ResponseBean> acceptOrder(@Body RequestBody data);


    @POST("https://api.elevator.example/dep/mobile/repairFinish")
    Observable<ResponseBean> finishOrder(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/rescueFinish")
    Observable<ResponseBean> saveOrder(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/repair/weibaoResponse")
    Observable<ResponseBean> acceptRepairOrder(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/rescueArrive")
    Observable<ResponseBean> arriveOrder(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/uploadRescueFile")
    Observable<ResponseBean> uploadPicInfo(@Body RequestBody data);

    /**
     * saveZhuanpai and repaireZhuanpai post to the same path with the same types, so both behave
     * identically at the HTTP level. Any distinction between them is carried only in the body the
     * caller builds.
     */
    @POST("https://api.elevator.example/dep/mobile/rescue/transpond")
    Observable<ResponseBean<RedNumBean>> saveZhuanpai(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/rescue/transpond")
    Observable<ResponseBean<RedNumBean>> repaireZhuanpai(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/ignoreRescueTask")
    Observable<ResponseBean> ignorOrder(@Body RequestBody data);

    /**
     * A POST whose page and elevator id go in the URL query string; no body parameter is declared.
     */
    @POST("https://api.elevator.example/dep/mobile/repair/listPageByElevatorId")
    Observable<ResponseBean<RowListBean<RepairBean>>> getDanganRepair(@Query("page") long page,@Query("elevatorId") String id);

    /**
     * Lists elevators for one project id, using the same IdNameBean shape as getVillageSelectList
     * and listDispatchPerson.
     */
    @GET("https://api.elevator.example/dep/mobile/repair/listElevatorByProjectId")
    Observable<ResponseBeanList<IdNameBean>> getViallageElevator(@Query("projectId") String projectId);

    @GET("https://api.elevator.example/dep/mobile/repair/listProject")
    Observable<ResponseBeanList<IdNameBean>> getVillageSelectList();

    /**
     * Shares its path with getCareVillageList but parses the reply as VillageBeanRoot instead of a
     * row list of CareVillageBean.
     */
    @POST("https://api.elevator.example/dep/project/listProjectByPage")
    Observable<ResponseBean<VillageBeanRoot>> getVillage(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/maintenance/getMaintByPage")
    Observable<ResponseBean<RowListBean<DanganCareBean>>> getDanganCare(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/rescue/getElevatorRescueOrderByPage")
    Observable<ResponseBean<RowListBean<DanganSaveBean>>> getDanganSave(@Body RequestBody data);

    @GET("https://api.elevator.example/dep/emergency/rescue/getRescueOrderHistory")
    Observable<ResponseBean<SaveBeanRoot>> getSaveList(@Query("page") long page);

    /**
     * startCare and endCare mark the two ends of a maintenance task; endCare and the confirm calls
     * below all return EndCareBean.
     */
    @POST("https://api.elevator.example/dep/mobile/maintenance/startMaint")
    Observable<ResponseBean<CareStartBean>> startCare(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/maintenance/endMaint")
    Observable<ResponseBean<EndCareBean>> endCare(@Body RequestBody data);

    /**
     * confimPropertyCare and confimPropertySave post to different paths, maintenance and rescue,
     * yet both parse the result as EndCareBean.
     */
    @POST("https://api.elevator.example/dep/mobile/maintenance/confirmMaint")
    Observable<ResponseBean<EndCareBean>> confimPropertyCare(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/rescue/rescueConfirm")
    Observable<ResponseBean<EndCareBean>> confimPropertySave(@Body RequestBody data);

    /**
     * Fetches task detail by POST with a body instead of a query id, and reuses the EndCareBean
     * result type.
     */
    @POST("https://api.elevator.example/dep/mobile/maintenance/getMaintTaskInfo")
    Observable<ResponseBean<EndCareBean>> getPropertyCareDetail(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/repair/listHistoryByPage")
    Observable<ResponseBean<RowListBean<RepairBean>>> getHistoryRepair(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/repair/listByPage")
    Observable<ResponseBean<RowListBean<RepairBean>>> repairListByPage(@Body RequestBody data);

    /**
     * The repair state calls from here to weibaoComplete each post a caller-built body and return
     * an untyped ResponseBean. Which order the server accepts them in is not enforced here.
     */
    @POST("https://api.elevator.example/dep/mobile/repair/wuyeApproved")
    Observable<ResponseBean> wuyeApproved(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/repair/wuyeRefuse")
    Observable<ResponseBean> wuyeRefuse(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/repair/weibaoIgnore")
    Observable<ResponseBean> weibaoSubmitHulue(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/repair/weibaoRefuse")
    Observable<ResponseBean> weibaoRefuse(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/repair/wuyeComplete")
    Observable<ResponseBean> wuyeComplete(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/mobile/repair/weibaoComplete")
    Observable<ResponseBean> weibaoComplete(@Body RequestBody data);


    /**
     * Alarm paging takes its filters from the body, and the result rows are GaojingBean.
     */
    @POST("https://api.elevator.example/dep/alarm/getAlarmByPage")
    Observable<ResponseBean<RowListBean<GaojingBean>>> getAlarmByPage(@Body RequestBody data);

    /**
     * getAlarmInfo and receivingAlarm both send alarmId as a query parameter and both return
     * HardCodeBean.
     */
    @GET("https://api.elevator.example/dep/alarm/getAlarmInfo")
    Observable<ResponseBean<HardCodeBean>> getAlarmInfo(@Query("alarmId") String alarmId);

    @GET("https://api.elevator.example/dep/alarm/receivingAlarm")
    Observable<ResponseBean<HardCodeBean>> receivingAlarm(@Query("alarmId") String alarmId);

    /**
     * submitNotice, publishNotice and deleteNotice are GET requests that change server state, each
     * keyed only by the noticeId query parameter.
     */
    @GET("https://api.elevator.example/dep/project/notice/submitNotice")
    Observable<ResponseBean> submitNotice(@Query("noticeId") String noticeId);

    @GET("https://api.elevator.example/dep/project/notice/publishNotice")
    Observable<ResponseBean> publishNotice(@Query("noticeId") String noticeId);

    @GET("https://api.elevator.example/dep/project/notice/deleteNotice")
    Observable<ResponseBean> deleteNotice(@Query("noticeId") String noticeId);

    /**
     * A single path serves both creating and updating a notice; the body the caller builds decides
     * which, and the saved NoticeBean is returned.
     */
    @POST("https://api.elevator.example/dep/project/notice/souNotice")
    Observable<ResponseBean<NoticeBean>> createOrUpdateNotice(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/project/notice/listByPage")
    Observable<ResponseBean<RowListBean<NoticeBean>>> getNoticeList(@Body RequestBody data);

    @POST("https://api.elevator.example/dep/project/notice/listPublishedNoticeByPage")
    Observable<ResponseBean<RowListBean<NoticeBean>>> getXiafaNoticeList(@Body RequestBody data);

    /**
     * getNoticeScope and getElevatorTree both take a noticeId and return NoticeVillageBean lists,
     * so one tree view can show either reply.
     */
    @GET("https://api.elevator.example/dep/project/notice/getNoticeScope")
    Observable<ResponseBeanList<NoticeVillageBean>> getNoticeScope(@Query("noticeId") String noticeId);

    @GET("https://api.elevator.example/dep/project/notice/getElevatorTree")
    Observable<ResponseBeanList<NoticeVillageBean>> getElevatorTree(@Query("noticeId") String noticeId);

}
