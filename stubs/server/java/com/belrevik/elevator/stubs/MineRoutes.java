// Part of the REST backend stand-in: property confirmations, my history statistics and messages.
package com.belrevik.elevator.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;
        s.route("POST", "/dep/mobile/maintenance/getConfirmingMaintByPage", req -> ApiServer.page(mine(st, req.user(), "maints", "maintStatus", "待确认"), req));
        s.route("POST", "/dep/mobile/maintenance/confirmMaint", req -> {
            JsonObject m = toConfirm(st, req, "maints", "id", req.param("id"), "maintStatus", "待确认");
            for (String f : new String[]{"serviceEvaluate", "maintEvaluate"}) m.addProperty(f, req.intParam(f, 0));
            m.addProperty("maintStatus", "已完成");
            return null;
        });
        s.route("POST", "/dep/mobile/rescue/getNowTaskByPage", req -> ApiServer.page(mine(st, req.user(), "rescues", "status", AccountRoutes.OPEN_RESCUE.toArray(new String[0])), req));
        s.route("POST", "/dep/mobile/rescue/getUnConfirmTaskByPage", req -> ApiServer.page(mine(st, req.user(), "rescues", "status", "已修复"), req));
        s.route("POST", "/dep/mobile/rescue/rescueConfirm", req -> {
            JsonObject r = toConfirm(st, req, "rescues", "taskId", req.param("taskId"), "status", "已修复");
            r.addProperty("status", "已完成");
            s.rescueUpdated(r);
            return null;
        });
        s.route("GET", "/dep/mobile/taskHistory/getRescueTaskSta", req -> {
            List<JsonObject> all = mine(st, req.user(), "rescues", "status");
            int done = mine(st, req.user(), "rescues", "status", "已完成").size();
            return top(all.size(), done, "未完成", all.size() - done, "已完成", done);
        });
        s.route("POST", "/dep/mobile/rescue/getConfirmingAndOverOrderByPage", req -> ApiServer.page(mine(st, req.user(), "rescues", "status", "已修复", "已完成"), req));
        s.route("GET", "/dep/mobile/taskHistory/getMaintTaskSta", req -> {
            List<JsonObject> all = mine(st, req.user(), "maints", "maintStatus");
            int late = 0, done = 0;
            for (JsonObject m : mine(st, req.user(), "maints", "maintStatus", "已完成")) {
                done++;
                String d = Store.str(m, "overdueDays");
                if (d != null && !d.isEmpty()) late++;
            }
            return top(all.size(), done, "按时完成", done - late, "逾期完成", late, "未完成", all.size() - done);
        });
        s.route("POST", "/dep/mobile/maintenance/getConfirmingAndFinishMaintByPage", req -> {
            // Also the maintainer's own history (getWeibaoCareHistory): params.projectIds and elevatorName narrow it.
            JsonObject p = req.params();
            String name = Store.str(p, "elevatorName");
            JsonArray projects = p.has("projectIds") && p.get("projectIds").isJsonArray() ? p.getAsJsonArray("projectIds") : null;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : mine(st, req.user(), "maints", "maintStatus", "待确认", "已完成")) {
                if ((name == null || String.valueOf(Store.str(m, "elevatorName")).contains(name))
                        && (projects == null || projects.contains(m.get("projectId")))) out.add(m);
            }
            return ApiServer.page(out, req);
        });
        s.route("GET", "/dep/mobile/repair/statisticsRepair", req -> {
            JsonObject t = new JsonObject();
            int all = mine(st, req.user(), "repairs", "orderStatus").size();
            int done = mine(st, req.user(), "repairs", "orderStatus", "已完成").size();
            t.addProperty("repairTotal", all);
            t.addProperty("complete", done);
            t.addProperty("incomplete", all - done);
            t.addProperty("completionRate", all == 0 ? 0 : done * 100 / all);
            return t;
        });
        s.route("POST", "/dep/mobile/repair/listHistoryByPage", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : mine(st, req.user(), "repairs", "orderStatus")) {
                if (!Arrays.asList("1", "2", "3", "4").contains(Store.str(r, "orderStatus"))) out.add(r);
            }
            return ApiServer.page(out, req);
        });
        s.route("POST", "/dep/mobile/getPushMsgByPage", req -> ApiServer.page(st.where("messages", "userId", Store.str(req.user(), "userId")), req));
        s.route("GET", "/dep/mobile/updateMsgRead", req -> {
            JsonObject m = st.find("messages", "id", req.param("id"));
            if (m == null || !Store.str(req.user(), "userId").equals(Store.str(m, "userId"))) throw new ApiServer.ApiError("消息不存在");
            m.addProperty("unread", "boolean_no");
            return null;
        });
    }

    /**
     * The user's rows of a task table whose status is one of those given (any when none): the property user's
     * on the elevators they see, a maintainer's those assigned to them; each with its elevator's and person's names.
     */
    private static List<JsonObject> mine(Store st, JsonObject u, String table, String statusField, String... status) {
        String person = table.equals("maints") ? "userId" : table.equals("rescues") ? "disposePersonId" : "repairUserId";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.table(table)) {
            if ((status.length == 0 || Arrays.asList(status).contains(Store.str(r, statusField)))
                    && (Store.isWuye(u) ? st.sees(u, Store.str(r, "elevatorId")) : Store.str(u, "userId").equals(Store.str(r, person)))) {
                out.add(named(st, r, person));
            }
        }
        return out;
    }

    private static JsonObject named(Store st, JsonObject r, String person) {
        JsonObject o = new JsonObject();
        JsonObject e = st.find("elevators", "elevatorId", Store.str(r, "elevatorId"));
        JsonObject u = st.find("users", "userId", Store.str(r, person));
        if (e != null) {
            for (String f : new String[]{"elevatorName", "registCode", "insideNo", "maintCompanyName", "projectId"}) o.add(f, e.get(f));
            o.add("address", e.get("detailedAddress"));
        }
        if (u != null) {
            o.add("maintPerson", u.get("fullname"));
            o.add("disposePersonName", u.get("fullname"));
        }
        for (Map.Entry<String, JsonElement> f : r.entrySet()) o.add(f.getKey(), f.getValue());
        return o;
    }

    /** The task the property user confirms, with their signature and opinion kept on it. */
    private static JsonObject toConfirm(Store st, ApiServer.Req req, String table, String idField, String id, String statusField, String status) throws ApiServer.ApiError {
        JsonObject u = req.user(), t = st.find(table, idField, id);
        if (t == null || !Store.isWuye(u) || !st.sees(u, Store.str(t, "elevatorId"))) throw new ApiServer.ApiError("工单不存在");
        if (!status.equals(Store.str(t, statusField))) throw new ApiServer.ApiError("该工单不是待确认状态");
        String sign = req.param("administratorSignaturePic");
        if (sign == null || sign.isEmpty()) throw new ApiServer.ApiError("请先输入签名");
        t.addProperty("administratorSignaturePic", sign);
        t.addProperty("confirmOpinion", req.param("confirmOpinion"));
        t.addProperty("administrator", Store.str(u, "fullname"));
        t.addProperty("administratorTel", Store.str(u, "phone"));
        t.addProperty("confirmTime", Store.now());
        return t;
    }

    /** SaveHistoryTopBean: the total, the done percentage and the named counts. */
    private static JsonObject top(int total, int done, Object... counts) {
        JsonObject o = new JsonObject();
        JsonArray data = new JsonArray();
        o.addProperty("total", total);
        o.addProperty("percent", total == 0 ? 0 : done * 100 / total);
        for (int i = 0; i < counts.length; i += 2) {
            JsonObject c = new JsonObject();
            c.addProperty("name", (String) counts[i]);
            c.addProperty("value", (Integer) counts[i + 1]);
            data.add(c);
        }
        o.add("data", data);
        return o;
    }
}
