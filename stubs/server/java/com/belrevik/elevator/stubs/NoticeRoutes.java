// Part of the REST backend stand-in: property notices (待提交, 待审核, 已通过, 已驳回, 已下发) and alarms.
package com.belrevik.elevator.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NoticeRoutes {
    private static final List<String> EDITABLE = Arrays.asList("待提交", "已驳回");

    private NoticeRoutes() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;
        s.route("POST", "/dep/project/notice/listByPage", req -> notices(st, req, false));
        s.route("POST", "/dep/project/notice/listPublishedNoticeByPage", req -> notices(st, req, true));
        s.route("POST", "/dep/project/notice/souNotice", req -> {
            JsonObject u = req.user(), n;
            if (Store.blank(req.param("content"))) throw new ApiServer.ApiError("请填写公告内容");
            if (Store.blank(req.param("noticeScope"))) throw new ApiServer.ApiError("请选择公告发布范围");
            if (req.param("noticeId") == null) {
                n = new JsonObject();
                n.addProperty("noticeId", st.newId());
                n.addProperty("status", "待提交");
                n.addProperty("creater", Store.str(u, "fullname"));
                n.addProperty("propertyCompany", Store.str(u, "siteName"));
                n.addProperty("propertyCompanyId", Store.str(u, "siteId"));
                n.addProperty("createTime", Store.now());
                st.table("notices").add(0, n);
            } else if (!EDITABLE.contains(Store.str(n = own(st, req), "status"))) {
                throw new ApiServer.ApiError("该公告当前不能修改");
            }
            for (String f : new String[]{"noticeTag", "content", "noticeScope", "displayTime"}) n.addProperty(f, req.param(f));
            // Dates arrive as "yyyy-MM-dd 00:00:00"; the notice keeps the day.
            for (String f : new String[]{"startYmd", "endYmd"}) n.addProperty(f, req.param(f).substring(0, 10));
            return n;
        });
        s.route("GET", "/dep/project/notice/submitNotice", req -> {
            JsonObject n = own(st, req);
            if (!EDITABLE.contains(Store.str(n, "status"))) throw new ApiServer.ApiError("该公告已提交");
            n.addProperty("status", "待审核");
            n.add("approvalRemarks", JsonNull.INSTANCE);
            return null;
        });
        s.route("GET", "/dep/project/notice/publishNotice", req -> {
            JsonObject n = own(st, req);
            if (!"已通过".equals(Store.str(n, "status"))) throw new ApiServer.ApiError("公告未通过审核，不能下发");
            n.addProperty("status", "已下发");
            return null;
        });
        s.route("GET", "/dep/project/notice/deleteNotice", req -> {
            JsonObject n = own(st, req);
            if ("已下发".equals(Store.str(n, "status"))) throw new ApiServer.ApiError("已下发的公告不能删除");
            st.table("notices").remove(n);
            return null;
        });
        s.route("GET", "/dep/project/notice/getElevatorTree", req -> {
            JsonObject n = req.param("noticeId") == null ? null : own(st, req);
            List<String> scope = Arrays.asList(n == null ? new String[0] : Store.str(n, "noticeScope").split(","));
            Map<String, JsonObject> villages = new LinkedHashMap<>();
            for (JsonObject e : st.elevatorsOf(req.user())) {
                String pid = Store.str(e, "projectId");
                JsonObject v = villages.get(pid);
                if (v == null) {
                    villages.put(pid, v = Store.idName(st.find("projects", "projectId", pid), "projectId", "projectName"));
                    v.add("childList", new JsonArray());
                }
                JsonObject c = Store.idName(e, "elevatorId", "elevatorName");
                c.addProperty("selected", scope.contains(Store.str(e, "elevatorId")));
                v.getAsJsonArray("childList").add(c);
                v.addProperty("elevatorCount", v.getAsJsonArray("childList").size());
            }
            return new ArrayList<>(villages.values());
        });
        s.route("POST", "/dep/alarm/getAlarmByPage", req -> {
            JsonObject u = req.user(), p = req.params();
            String status = Store.str(p, "status"), disposed = Store.str(p, "hasDisposed"), month = Store.str(p, "checkMonthDate");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : st.table("alarms")) {
                if (!st.sees(u, Store.str(a, "elevatorId")) || status != null && !status.equals(Store.str(a, "status"))
                        || disposed != null && !("boolean_yes".equals(disposed) ? "1" : "0").equals(Store.str(a, "hasDisposed"))
                        || month != null && !Store.str(a, "alarmTime").startsWith(month)) continue;
                JsonObject r = a.deepCopy();
                r.addProperty("hasDisposed", "1".equals(Store.str(a, "hasDisposed")) ? "是" : "否");
                rows.add(r);
            }
            rows.sort((a, b) -> Store.str(a, "alarmTime").compareTo(Store.str(b, "alarmTime")));
            if (!"asc".equals(req.param("order"))) Collections.reverse(rows);
            return ApiServer.page(rows, req);
        });
        s.route("GET", "/dep/alarm/getAlarmInfo", req -> {
            JsonObject a = st.find("alarms", "id", req.param("alarmId"));
            if (a == null || !st.sees(req.user(), Store.str(a, "elevatorId"))) throw new ApiServer.ApiError("告警不存在");
            JsonObject info = new JsonObject();
            info.add("alarmInfo", a);
            info.addProperty("hardCode", Store.str(st.find("elevators", "elevatorId", Store.str(a, "elevatorId")), "hardCode"));
            return info;
        });
    }

    /** The company's notices still in review (published false) or published, newest first. */
    private static JsonObject notices(Store st, ApiServer.Req req, boolean published) throws ApiServer.ApiError {
        String site = Store.str(req.user(), "siteId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : st.where("notices", "propertyCompanyId", site)) {
            if (published == "已下发".equals(Store.str(n, "status"))) rows.add(n);
        }
        return ApiServer.page(rows, req);
    }

    /** The notice the request names, when it is the user's company's. */
    private static JsonObject own(Store st, ApiServer.Req req) throws ApiServer.ApiError {
        JsonObject n = st.find("notices", "noticeId", req.param("noticeId"));
        if (n == null || !Store.str(n, "propertyCompanyId").equals(Store.str(req.user(), "siteId"))) throw new ApiServer.ApiError("公告不存在");
        return n;
    }
}
