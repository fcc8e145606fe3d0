// Part of the REST backend stand-in: maintenance orders (未开始, 进行中, 待确认, 已完成), their check items, the plan and the report.
package com.belrevik.elevator.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

final class CareRoutes {
    private static final String P = "/dep/mobile/maintenance/";
    private static final String[] PICS = {"machineRoomPic", "cagePic", "landingPic", "hoistwayPic"};
    private static final String ABNORMAL = "maint_check_abnormal";

    private CareRoutes() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;
        // Seed rows name their elevator and a plan day relative to today; the rest is filled in here.
        for (JsonObject m : st.table("maints")) {
            if (m.has("planDay")) m.addProperty("planDate", LocalDate.now().plusDays(m.remove("planDay").getAsLong()).toString());
            JsonObject e = st.find("elevators", "elevatorId", Store.str(m, "elevatorId"));
            if (m.has("elevatorName") || e == null) continue;
            for (String f : new String[]{"elevatorName", "registCode", "projectId", "hardCode"}) m.add(f, e.get(f));
            m.add("address", e.get("detailedAddress"));
            m.add("projectName", st.find("projects", "projectId", Store.str(e, "projectId")).get("projectName"));
        }
        s.route("POST", P + "getTodayMaintByPage", req -> list(mine(st, req.user()), req, m -> date(m).equals(LocalDate.now())));
        s.route("POST", P + "getOverdueMaintByPage", req -> list(mine(st, req.user()), req, m -> open(m) && date(m).isBefore(LocalDate.now())));
        s.route("POST", P + "getMaintTaskByPage", req -> {
            String day = Store.str(req.params(), "planDate");
            LocalDate d = LocalDate.parse(day == null ? LocalDate.now().toString() : day.split(" ")[0], DateTimeFormatter.ofPattern("yyyy-M-d"));
            return list(mine(st, req.user()), req, m -> date(m).equals(d));
        });
        s.route("POST", P + "getMaintCalendar", req -> {
            TreeSet<String> days = new TreeSet<>();
            for (JsonObject m : mine(st, req.user())) if (open(m)) days.add(Store.str(m, "planDate"));
            return days;
        });
        s.route("POST", P + "getMaintByPage", req -> {
            // One elevator's orders (the archive, params.elevatorId) or the user's (the records); ifFinish picks 已完成 or the others.
            JsonObject u = req.user(), p = req.params();
            String elevator = Store.str(p, "elevatorId");
            if (elevator != null && !st.sees(u, elevator)) throw new ApiServer.ApiError("电梯不存在");
            boolean done = "boolean_yes".equals(Store.str(p, "ifFinish"));
            return list(elevator == null ? mine(st, u) : st.where("maints", "elevatorId", elevator), req, m -> "已完成".equals(Store.str(m, "maintStatus")) == done);
        });
        s.route("POST", P + "startMaint", req -> {
            JsonObject m = own(st, req, req.param("id"));
            if (!open(m)) throw new ApiServer.ApiError("该工单已提交");
            if ("未开始".equals(Store.str(m, "maintStatus"))) {
                m.addProperty("maintStatus", "进行中");
                m.addProperty("maintBeginTime", req.param("maintBeginTime"));
                m.addProperty("maintBeginPosition", req.param("maintBeginPosition"));
                items(st, m);
            }
            return m;
        });
        s.route("POST", P + "endMaint", req -> {
            JsonObject m = started(st, req, req.param("id"));
            for (String f : PICS) if (Store.blank(req.param(f))) throw new ApiServer.ApiError("请拍摄机房、轿厢、层站、底坑照片");
            for (String f : PICS) m.addProperty(f, s.fileUrl(req.param(f)));
            for (String f : new String[]{"maintOverTime", "maintOverPositon", "remark"}) m.addProperty(f, req.param(f));
            m.addProperty("totalTime", req.intParam("totalTime", 0));
            return null;
        });
        s.route("POST", P + "commitMaint", req -> {
            JsonObject m = started(st, req, req.param("id"));
            if (!m.has("maintOverTime")) throw new ApiServer.ApiError("请先结束保养");
            m.addProperty("maintStatus", "待确认");
            long late = ChronoUnit.DAYS.between(date(m), LocalDate.now());
            if (late > 0) m.addProperty("overdueDays", String.valueOf(late));
            return null;
        });
        s.route("GET", P + "getMaintItems", req -> areas(st, seen(st, req)));
        s.route("POST", P + "updateMaintDetail", req -> {
            JsonObject i = st.find("maintChecks", "id", req.param("id"));
            if (i == null) throw new ApiServer.ApiError("检查项不存在");
            JsonObject m = started(st, req, Store.str(i, "taskId"));
            String check = req.param("maintCheck");
            if (st.where("dicts", "type", "maint_check").stream().noneMatch(d -> Store.str(d, "value").equals(check))) throw new ApiServer.ApiError("请选择检查结果");
            i.addProperty("maintCheck", check);
            i.addProperty("maintResult", ABNORMAL.equals(check) ? "maint_result_nonconformity" : "maint_result_conformity");
            i.addProperty("description", req.param("description"));
            List<String> links = new ArrayList<>();
            JsonElement pics = req.body.get("pics");
            for (JsonElement n : pics != null && pics.isJsonArray() ? pics.getAsJsonArray() : new JsonArray()) if (!n.isJsonNull()) links.add(s.fileUrl(n.getAsString()));
            if (links.isEmpty()) i.remove("pics");
            else i.addProperty("pics", String.join(",", links));
            return areas(st, m);
        });
        s.route("POST", P + "getMaintTaskInfo", req -> {
            JsonObject m = seen(st, req), t = m.deepCopy(), o = new JsonObject();
            JsonObject el = st.find("elevators", "elevatorId", Store.str(m, "elevatorId")), u = st.find("users", "userId", Store.str(m, "userId"));
            for (String f : new String[]{"detailedAddress", "rescueNo", "insideNo", "maintCompanyName", "useCompanyName"}) t.add(f, el.get(f));
            t.add("maintPerson", u.get("fullname"));
            t.add("maintPersonTel", u.get("phone"));
            // The items counted by the name of their check result.
            Map<String, Long> counts = new LinkedHashMap<>();
            List<JsonObject> items = items(st, m);
            for (JsonObject d : st.where("dicts", "type", "maint_check")) {
                counts.merge(Store.str(d, "name"), items.stream().filter(i -> Store.str(d, "value").equals(Store.str(i, "maintCheck"))).count(), Long::sum);
            }
            JsonArray sta = new JsonArray();
            for (Map.Entry<String, Long> e : counts.entrySet()) {
                JsonObject c = new JsonObject();
                c.addProperty("name", e.getKey());
                c.addProperty("value", e.getValue());
                sta.add(c);
            }
            o.add("taskInfo", t);
            o.add("checkSta", sta);
            return o;
        });
    }

    /** The property user's orders on the elevators they see, a maintainer's those assigned to them. */
    private static List<JsonObject> mine(Store st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.table("maints")) {
            if (Store.isWuye(u) ? st.sees(u, Store.str(m, "elevatorId")) : Store.str(u, "userId").equals(Store.str(m, "userId"))) out.add(m);
        }
        return out;
    }

    /** One page of the rows kept, narrowed by the params sent (projectId, projectIds, elevatorName, keyword), with their day counts. */
    private static JsonObject list(List<JsonObject> rows, ApiServer.Req req, Predicate<JsonObject> keep) {
        JsonObject p = req.params();
        String project = Store.str(p, "projectId");
        JsonArray ids = p.has("projectIds") && p.get("projectIds").isJsonArray() ? p.getAsJsonArray("projectIds") : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : rows) {
            if (!keep.test(m) || project != null && !project.equals(Store.str(m, "projectId")) || ids != null && !ids.contains(m.get("projectId"))
                    || !named(m, Store.str(p, "elevatorName")) || !named(m, Store.str(p, "keyword"))) continue;
            JsonObject r = m.deepCopy();
            long days = ChronoUnit.DAYS.between(LocalDate.now(), date(m));
            r.addProperty("daysDistance", days);
            r.remove("overdueDays");
            if (!"已完成".equals(Store.str(m, "maintStatus")) && days < 0) r.addProperty("overdueDays", String.valueOf(-days));
            out.add(r);
        }
        return ApiServer.page(out, req);
    }

    /** The order the user's company may look at (query or body "id"). */
    private static JsonObject seen(Store st, ApiServer.Req req) throws ApiServer.ApiError {
        JsonObject m = st.find("maints", "id", req.param("id"));
        if (m == null || !st.sees(req.user(), Store.str(m, "elevatorId"))) throw new ApiServer.ApiError("工单不存在");
        return m;
    }

    /** The order, when it is assigned to the user. */
    private static JsonObject own(Store st, ApiServer.Req req, String id) throws ApiServer.ApiError {
        JsonObject m = st.find("maints", "id", id);
        if (m == null) throw new ApiServer.ApiError("工单不存在");
        if (!Store.str(req.user(), "userId").equals(Store.str(m, "userId"))) throw new ApiServer.ApiError("无权处理该工单");
        return m;
    }

    /** The user's order while it is being done. */
    private static JsonObject started(Store st, ApiServer.Req req, String id) throws ApiServer.ApiError {
        JsonObject m = own(st, req, id);
        String status = Store.str(m, "maintStatus");
        if (!"进行中".equals(status)) throw new ApiServer.ApiError("未开始".equals(status) ? "请先开始保养" : "该工单已提交");
        return m;
    }

    /** The order's check items, made from the template (all 正常) the first time they are asked for. */
    private static List<JsonObject> items(Store st, JsonObject m) {
        List<JsonObject> items = st.where("maintChecks", "taskId", Store.str(m, "id"));
        if (!items.isEmpty()) return items;
        for (JsonObject t : st.table("maintTemplate")) {
            JsonObject i = t.deepCopy();
            i.addProperty("id", st.newId());
            i.addProperty("taskId", Store.str(m, "id"));
            i.addProperty("maintCheck", "maint_check_normal");
            i.addProperty("maintResult", "maint_result_conformity");
            i.addProperty("createTime", Store.now());
            st.table("maintChecks").add(i);
            items.add(i);
        }
        return items;
    }

    /** CareDetailBean: the check items under their areas, in template order. */
    private static List<JsonObject> areas(Store st, JsonObject m) {
        Map<String, JsonObject> areas = new LinkedHashMap<>();
        for (JsonObject i : items(st, m)) {
            JsonObject a = areas.get(Store.str(i, "area"));
            if (a == null) {
                areas.put(Store.str(i, "area"), a = new JsonObject());
                a.addProperty("area", Store.str(i, "area"));
                a.add("items", new JsonArray());
            }
            a.getAsJsonArray("items").add(i);
        }
        return new ArrayList<>(areas.values());
    }


    private static LocalDate date(JsonObject m) {
        return LocalDate.parse(Store.str(m, "planDate"));
    }

    private static boolean open(JsonObject m) {
        return "未开始".equals(Store.str(m, "maintStatus")) || "进行中".equals(Store.str(m, "maintStatus"));
    }

    private static boolean named(JsonObject m, String text) {
        return Store.blank(text) || String.valueOf(Store.str(m, "elevatorName")).contains(text);
    }
}
