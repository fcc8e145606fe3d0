// Part of the REST backend stand-in: compounds, elevators, their archive (maintenance orders: CareRoutes) and live data, and the units.
package com.belrevik.elevator.stubs;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class ElevatorRoutes {
    /** Archive fields an elevator must have; one left blank puts it on the list of elevators to complete. */
    private static final String[] REQUIRED = {"registCode", "insideNo", "usePlace", "elevatorBrand", "elevatorModel",
            "firstUseTime", "maintContacts1", "maintContacts1Tel", "securityManagerTel"};
    private static final String[] LIVE = {"elevatorId", "hardCode", "online", "direction", "showFloor", "speed", "doorState",
            "status", "temperature", "hasPerson", "hasWarning", "hasCalling", "faultReason"};

    private ElevatorRoutes() {
    }

    static void register(ApiServer s) {
        final Store st = s.store;
        s.route("POST", "/dep/project/listProjectByPage", req -> {
            JsonObject u = req.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.where("projects", Store.isWuye(u) ? "propertyCompanyId" : "maintCompanyId", Store.str(u, "siteId"))) {
                if (!like(p, "projectName", Store.str(req.params(), "keyword"))) continue;
                int count = 0;
                for (JsonObject e : st.elevatorsOf(u)) if (is(e, "projectId", Store.str(p, "projectId"))) count++;
                JsonObject r = p.deepCopy();
                r.addProperty("elevatorCount", count);
                rows.add(r);
            }
            return ApiServer.page(rows, req);
        });
        s.route("POST", "/dep/realTimeData/queryElevatorListByStatus2", req -> {
            JsonObject p = req.params();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : st.elevatorsOf(req.user())) {
                if (!is(e, "projectId", Store.str(p, "projectId")) || !like(e, "elevatorName", Store.str(p, "elevatorName"))) continue;
                JsonObject r = e.deepCopy();
                r.addProperty("elevatorStatus", !e.get("online").getAsBoolean() ? "离线" : "1".equals(Store.str(e, "hasWarning")) ? "故障" : "正常");
                rows.add(r);
            }
            return ApiServer.page(rows, req);
        });
        s.route("POST", "/dep/mobile/getElevatorRealtimeData", req -> {
            JsonObject u = req.user();
            List<JsonObject> out = new ArrayList<>();
            for (String code : String.valueOf(req.param("hardCodes")).split(",")) {
                JsonObject e = st.find("elevators", "hardCode", code.trim());
                if (e != null && st.sees(u, Store.str(e, "elevatorId"))) out.add(Store.copy(e, LIVE));
            }
            return out;
        });
        s.route("GET", "/dep/mobile/getElevatorInfoById", req -> elevator(st, req, req.param("id")));
        s.route("POST", "/dep/elevator/selectElevatorInfoByHardCode", req -> {
            JsonObject e = st.find("elevators", "hardCode", req.param("hardCode"));
            JsonObject r = elevator(st, req, Store.str(e, "elevatorId")).deepCopy();
            r.addProperty("projectName", Store.str(st.find("projects", "projectId", Store.str(e, "projectId")), "projectName"));
            return r;
        });
        s.route("GET", "/dep/elevator/listNeedUpElevators", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : st.elevatorsOf(req.user())) {
                for (String f : REQUIRED) {
                    if (!Store.blank(Store.str(e, f))) continue;
                    JsonObject r = Store.copy(e, "elevatorId", "elevatorName", "registCode");
                    r.addProperty("address", Store.str(e, "provinceName") + Store.str(e, "cityName") + Store.str(e, "countyName") + Store.str(e, "detailedAddress"));
                    rows.add(r);
                    break;
                }
            }
            return ApiServer.page(rows, req);
        });
        s.route("GET", "/dep/mobile/getRunDataByElevatorId", req -> {
            String id = req.param("elevatorId");
            JsonObject t = Store.copy(elevator(st, req, id), "runCount", "runTime", "runDistance", "doorCount");
            t.addProperty("faultCount", String.valueOf(st.where("repairs", "elevatorId", id).size()));
            t.addProperty("alarmCount", String.valueOf(st.where("alarms", "elevatorId", id).size()));
            t.addProperty("trappedCount", String.valueOf(st.where("rescues", "elevatorId", id).size()));
            return t;
        });
        s.route("POST", "/dep/mobile/rescue/getElevatorRescueOrderByPage", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : st.where("rescues", "elevatorId", Store.str(elevator(st, req, Store.str(req.params(), "elevatorId")), "elevatorId"))) {
                JsonObject r = Store.copy(t, "taskId", "createTime", "createType", "status");
                String from = Store.str(t, "createTime"), to = Store.str(t, "recoverTime");
                if (to != null) r.addProperty("totalTime", String.valueOf(Duration.between(time(from), time(to)).toMinutes()));
                rows.add(r);
            }
            return ApiServer.page(rows, req);
        });
        s.route("POST", "/dep/mobile/repair/listPageByElevatorId", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : st.where("repairs", "elevatorId", Store.str(elevator(st, req, req.param("elevatorId")), "elevatorId"))) rows.add(RepairRoutes.bean(r));
            return ApiServer.page(rows, req);
        });
        unit(s, "maintCompany", "maintCompanyId", "maintCompanyName");
        unit(s, "propertyCompany", "propertyCompanyId", "propertyCompanyName");
        unit(s, "useCompany", "projectId", "projectName");
        unit(s, "regulatorCompany", "regulatorCompanyId", "regulatorCompanyName");
    }

    /** A kind of unit, kept in the table of its name: listed by name keyword, and added by name. */
    private static void unit(ApiServer s, String kind, String id, String name) {
        final Store st = s.store;
        s.route("POST", "/dep/" + kind + "/listByPage", req -> {
            req.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : st.table(kind)) if (like(u, name, Store.str(req.params(), "keyword"))) rows.add(u);
            return ApiServer.page(rows, req);
        });
        s.route("POST", "/dep/" + kind + "/sou" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1), req -> {
            req.user();
            String n = req.param(name);
            if (Store.blank(n)) throw new ApiServer.ApiError("请输入单位名称");
            if (st.find(kind, name, n.trim()) != null) throw new ApiServer.ApiError("该单位已存在");
            JsonObject u = Store.copy(req.body, "manager", "managerTel", "companyTel1", "companyTel2");
            u.addProperty(id, st.newId());
            u.addProperty(name, n.trim());
            st.table(kind).add(u);
            return u;
        });
    }

    /** The elevator of this id, when the user's company looks after it. */
    private static JsonObject elevator(Store st, ApiServer.Req req, String id) throws ApiServer.ApiError {
        JsonObject e = st.find("elevators", "elevatorId", id);
        if (e == null || !st.sees(req.user(), id)) throw new ApiServer.ApiError("电梯不存在");
        return e;
    }

    private static boolean is(JsonObject o, String field, String value) {
        return Store.blank(value) || value.equals(Store.str(o, field));
    }

    private static boolean like(JsonObject o, String field, String text) {
        return Store.blank(text) || Store.str(o, field) != null && Store.str(o, field).contains(text);
    }

    private static LocalDateTime time(String s) {
        return LocalDateTime.parse(s.replace(' ', 'T'));
    }
}
