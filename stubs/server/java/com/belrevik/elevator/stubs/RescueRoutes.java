// Part of the REST backend stand-in: rescue endpoints. A task goes 已派单, 已响应, 已到场, 已救援, then 已修复
// (waiting for the property's confirmation) and 已完成, or 已忽略; its log entries are in rescueLogs.
package com.belrevik.elevator.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class RescueRoutes {
    private RescueRoutes() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;
        s.route("POST", "/dep/mobile/getUnfinishedTaskByPage", req -> ApiServer.page(list(st, req.user(), true), req));
        s.route("POST", "/dep/mobile/getFinishedTaskByPage", req -> ApiServer.page(list(st, req.user(), false), req));
        s.route("GET", "/dep/mobile/getTaskInfo", req -> {
            JsonObject t = task(st, req), d = Store.copy(t, "elevatorName", "status");
            JsonObject e = st.find("elevators", "elevatorId", Store.str(t, "elevatorId"));
            JsonObject p = st.find("users", "userId", Store.str(t, "disposePersonId"));
            d.addProperty("operable", isMine(req.user(), t) && AccountRoutes.OPEN_RESCUE.contains(Store.str(t, "status")));
            d.add("elevatorLatitude", e.get("elevatorLatitude"));
            d.add("elevatorLongitude", e.get("elevatorLongitude"));
            JsonObject at = p != null && p.has("la") ? p : t;
            if (at.has("la")) {
                d.add("disposePersonLatitude", at.get("la"));
                d.add("disposePersonLongitude", at.get("lo"));
            }
            String arrive = Store.str(t, "arriveTime");
            d.addProperty("durationTime", secs(Store.str(t, "createTime"), arrive == null ? Store.now() : arrive));
            d.add("rescueLogs", Store.array(st.where("rescueLogs", "rescueId", Store.str(t, "taskId"))));
            return d;
        });
        s.route("POST", "/dep/mobile/responseRescueTask", req -> {
            JsonObject t = move(s, req, "已派单", "已响应", "responseTime", "已接单，正在赶往现场");
            if (req.param("latitude") != null) {
                t.addProperty("la", Double.parseDouble(req.param("latitude")));
                t.addProperty("lo", Double.parseDouble(req.param("longitude")));
            }
            return null;
        });
        s.route("POST", "/dep/mobile/rescueArrive", req -> {
            move(s, req, "已响应", "已到场", "arriveTime", "救援人员已到达现场");
            return null;
        });
        s.route("POST", "/dep/mobile/rescueFinish", req -> {
            move(s, req, "已到场", "已救援", "recoverTime", "被困人员已救出");
            return null;
        });
        s.route("POST", "/dep/mobile/repairFinish", req -> {
            if (Store.blank(req.param("reason"))) throw new ApiServer.ApiError("请选择故障原因");
            String d = req.param("description");
            move(s, req, "已救援", "已修复", "finishTime", Store.blank(d) ? req.param("reason") : d).addProperty("faultCause", req.param("reason"));
            return null;
        });
        s.route("POST", "/dep/mobile/ignoreRescueTask", req -> {
            move(s, req, null, "已忽略", "finishTime", req.param("reason"));
            return null;
        });
        s.route("POST", "/dep/mobile/getTranspondDisposer", req -> {
            JsonObject u = req.user(), root = new JsonObject();
            JsonArray users = new JsonArray();
            String name = req.param("fullname");
            for (JsonObject o : st.where("users", "siteId", Store.str(u, "siteId"))) {
                if (o == u || !Store.blank(name) && !Store.str(o, "fullname").contains(name)) continue;
                JsonObject p = Store.copy(o, "userId", "fullname");
                p.add("mobile", o.get("phone"));
                p.addProperty("elevatorCount", st.elevatorsOf(o).size());
                users.add(p);
            }
            root.add("orgName", u.get("siteName"));
            root.add("users", users);
            return root;
        });
        s.route("POST", "/dep/mobile/rescue/transpond", req -> {
            JsonObject to = st.find("users", "userId", req.param("disposer"));
            if (to == null || !Store.str(to, "siteId").equals(Store.str(req.user(), "siteId")) || to == req.user()) {
                throw new ApiServer.ApiError("请选择转派人员");
            }
            JsonObject t = move(s, req, null, "已派单", "dispatchTime", "转派给" + Store.str(to, "fullname"));
            t.add("disposePersonId", to.get("userId"));
            t.add("disposePersonName", to.get("fullname"));
            t.remove("la");
            t.remove("lo");
            s.notifyUser(Store.str(to, "userId"), "trapped", Store.str(t, "taskId"), "救援任务", Store.str(t, "elevatorName") + "有人被困，请尽快前往救援");
            return null;
        });
        s.route("POST", "/dep/mobile/uploadRescueFile", req -> {
            JsonObject log = st.find("rescueLogs", "logId", req.param("logId"));
            if (log == null) throw new ApiServer.ApiError("日志不存在");
            for (String f : new String[]{"photo", "video"}) {
                String v = req.param(f), all = Store.str(log, f + "s");
                if (!Store.blank(v)) log.addProperty(f + "s", (Store.blank(all) ? "" : all + ",") + s.fileUrl(v));
            }
            s.rescueUpdated(st.find("rescues", "taskId", Store.str(log, "rescueId")));
            return null;
        });
        s.route("GET", "/dep/mobile/getRescueInfo", req -> {
            JsonObject t = task(st, req), out = new JsonObject();
            JsonObject e = st.find("elevators", "elevatorId", Store.str(t, "elevatorId"));
            JsonObject p = st.find("users", "userId", Store.str(t, "disposePersonId"));
            JsonObject o = Store.copy(t, "faultDescribe", "faultCause", "disposePersonName", "trappedNum", "deadNum", "fault",
                    "createType", "caller", "callerTel", "creater", "createTime", "remark");
            o.add("rescueCode", t.get("code"));
            o.add("disposePersonTel", p.get("phone"));
            String rescued = Store.str(t, "recoverTime");
            if (rescued != null) o.addProperty("totalTime", String.valueOf(secs(Store.str(t, "createTime"), rescued) / 60));
            JsonObject i = Store.copy(e, "rescueNo", "registCode", "insideNo", "elevatorName", "hardCode");
            i.addProperty("area", Store.str(e, "provinceName") + Store.str(e, "cityName") + Store.str(e, "countyName"));
            i.add("propertyContactsTel", e.get("securityManagerTel"));
            i.add("maintContactsTel", p.get("phone"));
            out.add("rescueOrder", o);
            out.add("elevatorInfo", i);
            return out;
        });
    }

    private static boolean isMine(JsonObject u, JsonObject t) {
        return Store.str(u, "userId").equals(Store.str(t, "disposePersonId"));
    }

    /** The user's open or closed tasks, newest first: a property user's by elevator, a maintainer's by assignment. */
    private static List<JsonObject> list(Store st, JsonObject u, boolean open) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.table("rescues")) {
            if (AccountRoutes.OPEN_RESCUE.contains(Store.str(t, "status")) == open
                    && (Store.isWuye(u) ? st.sees(u, Store.str(t, "elevatorId")) : isMine(u, t))) out.add(t);
        }
        out.sort((a, b) -> Store.str(b, "createTime").compareTo(Store.str(a, "createTime")));
        return out;
    }

    private static JsonObject task(Store st, ApiServer.Req req) throws ApiServer.ApiError {
        JsonObject t = st.find("rescues", "taskId", req.param("taskId"));
        if (t == null || !st.sees(req.user(), Store.str(t, "elevatorId"))) throw new ApiServer.ApiError("工单不存在");
        return t;
    }

    /** The assignee moves their open task from a status (any open one when null) to the next, with a log entry. */
    private static JsonObject move(ApiServer s, ApiServer.Req req, String from, String to, String timeField, String content)
            throws ApiServer.ApiError {
        JsonObject t = task(s.store, req);
        String status = Store.str(t, "status");
        if (!isMine(req.user(), t)) throw new ApiServer.ApiError("您不是该工单的处置人员");
        if (from == null ? !AccountRoutes.OPEN_RESCUE.contains(status) : !from.equals(status)) {
            throw new ApiServer.ApiError("工单状态已变为" + status);
        }
        String now = Store.now();
        t.addProperty("status", to);
        t.addProperty(timeField, now);
        JsonObject log = new JsonObject();
        log.addProperty("logId", s.store.newId());
        log.add("rescueId", t.get("taskId"));
        log.addProperty("createTime", now);
        log.addProperty("type", to);
        log.addProperty("content", Store.str(req.user(), "fullname") + "：" + content);
        s.store.table("rescueLogs").add(log);
        s.rescueUpdated(t);
        return t;
    }


    private static long secs(String from, String to) {
        return Duration.between(LocalDateTime.parse(from.replace(' ', 'T')), LocalDateTime.parse(to.replace(' ', 'T'))).getSeconds();
    }
}
