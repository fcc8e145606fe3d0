// Part of the REST backend stand-in: repair orders from report to acceptance, the compounds and elevators to pick, dictionaries, urging.
package com.belrevik.elevator.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class RepairRoutes {
    /** The names the screens give the open stages "1".."4"; closed orders keep their name (已完成, 已驳回, 已忽略, 已拒绝). */
    static final List<String> STAGES = Arrays.asList("全部", "待审核", "待响应", "待处理", "待验收");

    private RepairRoutes() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;
        s.route("GET", "/dep/mobile/repair/listProject", req -> {
            JsonObject u = req.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.table("projects")) {
                if (Store.str(u, "siteId").equals(Store.str(p, Store.isWuye(u) ? "propertyCompanyId" : "maintCompanyId"))) out.add(Store.idName(p, "projectId", "projectName"));
            }
            return out;
        });
        s.route("GET", "/dep/mobile/repair/listElevatorByProjectId", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : st.elevatorsOf(req.user())) {
                if (Store.str(e, "projectId").equals(req.param("projectId"))) out.add(Store.idName(e, "elevatorId", "elevatorName"));
            }
            return out;
        });
        s.route("GET", "/dep/sys/dict/getDictByType", req -> values(st.where("dicts", "type", req.param("type"))));
        s.route("GET", "/dep/gov/repair/getFaultInfo", req -> values(st.where("faultInfos", "faultProject", req.param("faultProject"))));
        s.route("POST", "/dep/mobile/repair/listByPage", req -> {
            JsonObject u = req.user(), p = req.params();
            String status = Store.str(p, "orderStatus"), project = Store.str(p, "projectId"), key = Store.str(p, "keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : st.table("repairs")) {
                String who = Store.str(r, "repairUserId");
                if (st.sees(u, Store.str(r, "elevatorId")) && (Store.isWuye(u) || who == null || who.equals(Store.str(u, "userId")))
                        && (status == null || "0".equals(status) || status.equals(Store.str(r, "orderStatus")))
                        && (project == null || project.equals(Store.str(r, "projectId")))
                        && (key == null || (Store.str(r, "elevatorName") + Store.str(r, "orderContent")).contains(key))) out.add(bean(r));
            }
            return ApiServer.page(out, req);
        });
        s.route("GET", "/dep/mobile/repair/getRepairById", req -> {
            JsonObject r = st.find("repairs", "repairOrderId", req.param("repairOrderId"));
            if (r == null || !st.sees(req.user(), Store.str(r, "elevatorId"))) throw new ApiServer.ApiError("工单不存在");
            return bean(r);
        });
        s.route("POST", "/dep/mobile/repair/addRepairOrder", req -> {
            JsonObject u = req.user(), e = st.find("elevators", "elevatorId", req.param("elevatorId"));
            if (!Store.isWuye(u)) throw new ApiServer.ApiError("无权操作");
            if (e == null || !st.sees(u, Store.str(e, "elevatorId"))) throw new ApiServer.ApiError("请选择电梯");
            if (Store.blank(req.param("orderContent"))) throw new ApiServer.ApiError("请填写问题描述");
            JsonObject r = Store.copy(e, "projectId", "elevatorId", "elevatorName", "registCode", "insideNo");
            r.addProperty("repairOrderId", st.newId());
            for (String f : new String[]{"floor", "orderContent", "ert"}) r.addProperty(f, req.param(f));
            r.addProperty("prePrice", price(req.param("prePrice")));
            files(s, r, req, "currentFiles", "currentImgs");
            r.addProperty("creater", Store.str(u, "userId"));
            r.addProperty("createrName", Store.str(u, "fullname"));
            r.addProperty("createrPhone", Store.str(u, "phone"));
            r.addProperty("createType", "物业报修");
            r.addProperty("eventType", "故障报修");
            r.addProperty("createTime", Store.now());
            st.table("repairs").add(0, move(r, "1"));
            return null;
        });
        s.route("POST", "/dep/mobile/repair/wuyeApproved", req -> {
            JsonObject r = order(st, req, "1", true);
            if (!pass(req)) return refuse(r, "wuyeRefuseContent", req.param("content"), "已驳回");
            JsonObject e = st.find("elevators", "elevatorId", Store.str(r, "elevatorId"));
            // The elevator's own maintainer (maintContacts1) among its company's users.
            for (JsonObject m : st.where("users", "siteId", Store.str(e, "maintCompanyId"))) {
                if (!Store.str(m, "fullname").equals(Store.str(e, "maintContacts1"))) continue;
                r.addProperty("repairUserId", Store.str(m, "userId"));
                r.addProperty("repairUserName", Store.str(m, "fullname"));
                r.addProperty("repairTime", Store.now());
                s.notifyUser(Store.str(m, "userId"), "repaired", Store.str(r, "repairOrderId"), "维修工单",
                        Store.str(r, "elevatorName") + "：" + Store.str(r, "orderContent"));
                return move(r, "2");
            }
            throw new ApiServer.ApiError("该电梯没有维保人员");
        });
        s.route("POST", "/dep/mobile/repair/weibaoResponse", req -> {
            JsonObject r = order(st, req, "2", false);
            return pass(req) ? move(r, "3") : refuse(r, "weibaoRefuseContent", req.param("content"), "已忽略");
        });
        s.route("POST", "/dep/mobile/repair/weibaoIgnore", req -> {
            if (Store.blank(req.param("weibaoRefuseContent"))) throw new ApiServer.ApiError("请输入原因");
            return refuse(order(st, req, "3", false), "weibaoRefuseContent", req.param("weibaoRefuseContent"), "已忽略");
        });
        s.route("POST", "/dep/mobile/repair/weibaoComplete", req -> {
            JsonObject r = order(st, req, "3", false);
            if (Store.blank(req.param("realPrice"))) throw new ApiServer.ApiError("请填写实际费用");
            if (Store.blank(req.param("repairSign"))) throw new ApiServer.ApiError("请先输入签名");
            r.addProperty("realPrice", price(req.param("realPrice")));
            r.addProperty("faultProject", name(st, "dicts", req.param("faultProject")));
            r.addProperty("faultInfo", name(st, "faultInfos", req.param("faultInfo")));
            r.addProperty("repairPosition", req.param("repairPosition"));
            r.addProperty("repairedComments", req.param("repairedComments"));
            r.addProperty("repairSign", s.fileUrl(req.param("repairSign")));
            files(s, r, req, "repairedFiles", "repairedImgs");
            files(s, r, req, "repairedItemsFiles", "repairedItemsImgs");
            return move(r, "4");
        });
        s.route("POST", "/dep/mobile/repair/wuyeComplete", req -> {
            JsonObject r = order(st, req, "4", true);
            r.addProperty("managerConfirmRemarks", req.param("managerConfirmRemarks"));
            if (!pass(req)) return refuse(r, "wuyeRefuseContent", req.param("content"), "已拒绝");
            if (Store.blank(req.param("managerSign"))) throw new ApiServer.ApiError("请先输入签名");
            r.addProperty("managerSign", s.fileUrl(req.param("managerSign")));
            return move(r, "已完成");
        });
        s.route("POST", "/dep/mobile/orderRemind", req -> {
            boolean repair = "repaired".equals(req.param("orderType"));
            JsonObject t = st.find(repair ? "repairs" : "rescues", repair ? "repairOrderId" : "taskId", req.param("id"));
            String to = Store.str(t, repair ? "repairUserId" : "disposePersonId");
            if (to == null || !st.sees(req.user(), Store.str(t, "elevatorId"))) throw new ApiServer.ApiError("工单不存在");
            if (repair) t.addProperty("progressStatus", "已催单");
            s.notifyUser(to, req.param("orderType"), req.param("id"), "催单", Store.str(req.user(), "fullname") + "催您尽快处理工单");
            return null;
        });
    }

    /** An order as RepairBean reads it: the open stage by its name. */
    static JsonObject bean(JsonObject r) {
        JsonObject o = r.deepCopy();
        String status = Store.str(r, "orderStatus");
        if (status.matches("[1-4]")) o.addProperty("orderStatus", STAGES.get(Integer.parseInt(status)));
        return o;
    }

    /** The order the request names, at this stage, for the property user (wuye) or the maintainer it is given to. */
    private static JsonObject order(Store st, ApiServer.Req req, String stage, boolean wuye) throws ApiServer.ApiError {
        JsonObject u = req.user(), r = st.find("repairs", "repairOrderId", req.param("repairOrderId"));
        if (r == null || !st.sees(u, Store.str(r, "elevatorId"))) throw new ApiServer.ApiError("工单不存在");
        if (Store.isWuye(u) != wuye || !wuye && !Store.str(u, "userId").equals(Store.str(r, "repairUserId"))) throw new ApiServer.ApiError("无权处理该工单");
        if (!stage.equals(Store.str(r, "orderStatus"))) throw new ApiServer.ApiError("工单状态已变更，请刷新");
        return r;
    }

    private static boolean pass(ApiServer.Req req) throws ApiServer.ApiError {
        String type = req.param("type");
        if ("pass".equals(type) || "response".equals(type)) return true;
        if (Store.blank(req.param("content"))) throw new ApiServer.ApiError("请输入原因");
        return false;
    }

    private static JsonObject move(JsonObject r, String status) {
        r.addProperty("orderStatus", status);
        r.addProperty("updateTime", Store.now());
        return r;
    }

    private static JsonObject refuse(JsonObject r, String field, String reason, String status) {
        r.addProperty(field, reason);
        return move(r, status);
    }

    private static List<JsonObject> values(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : rows) out.add(Store.copy(d, "value", "name"));
        return out;
    }

    private static String name(Store st, String table, String value) {
        JsonObject d = st.find(table, "value", value);
        return d == null ? value : Store.str(d, "name");
    }

    private static double price(String v) throws ApiServer.ApiError {
        try {
            return Store.blank(v) ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiServer.ApiError("费用格式不正确");
        }
    }

    /** The file names sent (nulls for empty slots) kept joined, with the addresses that serve them. */
    private static void files(ApiServer s, JsonObject r, ApiServer.Req req, String field, String urls) {
        List<String> names = new ArrayList<>(), links = new ArrayList<>();
        JsonElement a = req.body.get(field);
        if (a != null && a.isJsonArray()) {
            for (JsonElement n : a.getAsJsonArray()) {
                if (n.isJsonNull()) continue;
                names.add(n.getAsString());
                links.add(s.fileUrl(n.getAsString()));
            }
        }
        r.addProperty(field, String.join(",", names));
        r.addProperty(urls, String.join(",", links));
    }

}
