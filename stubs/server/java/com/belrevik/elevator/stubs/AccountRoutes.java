// Part of the REST backend stand-in: log in, verification codes, the update check and the home counts.
package com.belrevik.elevator.stubs;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** A rescue task's stages before it is done. */
    static final List<String> OPEN_RESCUE = Arrays.asList("已派单", "已响应", "已到场", "已救援");

    private AccountRoutes() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;
        // Each update package served here is a short text naming the version, not an installable
        // app package.
        for (JsonObject app : st.table("app")) {
            // The update package that the download address names.
            s.putFile("/dep" + Store.str(app, "downloadAddress"), ("elevator " + Store.str(app, "version")).getBytes());
        }
        s.route("POST", "/dep/login", req -> {
            JsonObject u = st.find("users", "username", req.param("username"));
            if (u == null || !Store.str(u, "password").equals(req.param("password"))) {
                throw new ApiServer.ApiError("用户名或密码错误");
            }
            return userInfo(st, u);
        });
        s.route("POST", "/dep/getLoginVerificationCode", req -> {
            String phone = req.param("phone");
            if (st.find("users", "phone", phone) == null) throw new ApiServer.ApiError("该手机号未注册");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.table("codes").removeIf(c -> phone.equals(Store.str(c, "phone")));
            JsonObject c = new JsonObject();
            c.addProperty("phone", phone);
            c.addProperty("code", code);
            st.table("codes").add(c);
            // The text message a phone would get.
            System.out.println("SMS to " + phone + ": " + code);
            JsonObject sent = new JsonObject();
            sent.addProperty("code", 0);
            sent.addProperty("message", "验证码已发送");
            return sent;
        });
        s.route("POST", "/dep/telLogin", req -> {
            String phone = req.param("phone");
            JsonObject c = st.find("codes", "phone", phone);
            if (c == null || !Store.str(c, "code").equals(req.param("verificationCode"))) {
                throw new ApiServer.ApiError("验证码错误");
            }
            st.table("codes").remove(c);
            return userInfo(st, st.find("users", "phone", phone));
        });
        s.route("GET", "/dep/mobile/getTodayUntreated", req -> {
            JsonObject u = req.user();
            String today = LocalDate.now().toString();
            JsonObject n = new JsonObject();
            int rescue = 0, repair = 0, maint = 0, alarm = 0;
            for (JsonObject r : st.table("rescues")) {
                if (Store.isWuye(u) ? "已修复".equals(Store.str(r, "status")) && st.sees(u, Store.str(r, "elevatorId"))
                        : OPEN_RESCUE.contains(Store.str(r, "status")) && Store.str(u, "userId").equals(Store.str(r, "disposePersonId"))) rescue++;
            }
            for (JsonObject r : st.table("repairs")) {
                String status = Store.str(r, "orderStatus");
                if (Store.isWuye(u) ? st.sees(u, Store.str(r, "elevatorId")) && ("1".equals(status) || "4".equals(status))
                        : Store.str(u, "userId").equals(Store.str(r, "repairUserId")) && ("2".equals(status) || "3".equals(status))) repair++;
            }
            for (JsonObject m : st.table("maints")) {
                if (Store.isWuye(u) ? "待确认".equals(Store.str(m, "maintStatus")) && st.sees(u, Store.str(m, "elevatorId"))
                        : Store.str(u, "userId").equals(Store.str(m, "userId"))
                        && today.equals(Store.str(m, "planDate")) && "未开始".equals(Store.str(m, "maintStatus"))) maint++;
            }
            for (JsonObject a : st.table("alarms")) {
                if ("1".equals(Store.str(a, "status")) && "0".equals(Store.str(a, "hasDisposed")) && st.sees(u, Store.str(a, "elevatorId"))) alarm++;
            }
            n.addProperty("rescueNum", rescue);
            n.addProperty("repairNum", repair);
            n.addProperty("maintNum", maint);
            n.addProperty("alarmNum", alarm);
            return n;
        });
        s.route("GET", "/dep/realTimeData/getElevatorCountByStatus", req -> {
            int all = 0, running = 0, fault = 0, offline = 0;
            for (JsonObject e : st.elevatorsOf(req.user())) {
                all++;
                if (!e.get("online").getAsBoolean()) offline++;
                else if ("1".equals(Store.str(e, "hasWarning"))) fault++;
                else running++;
            }
            Map<String, String> counts = new LinkedHashMap<>();
            counts.put("电梯总数", String.valueOf(all));
            counts.put("正常运行", String.valueOf(running));
            counts.put("故障", String.valueOf(fault));
            counts.put("离线", String.valueOf(offline));
            return counts;
        });
        s.route("POST", "/dep/mobile/maintenance/getRecentMaint", req -> {
            JsonObject u = req.user(), recent = null;
            for (JsonObject m : st.table("maints")) {
                boolean mine = Store.isWuye(u) ? st.sees(u, Store.str(m, "elevatorId")) : Store.str(u, "userId").equals(Store.str(m, "userId"));
                if (mine && !"已完成".equals(Store.str(m, "maintStatus"))
                        && (recent == null || Store.str(m, "planDate").compareTo(Store.str(recent, "planDate")) < 0)) recent = m;
            }
            return recent;
        });
        s.route("GET", "/dep/app/getAppInfo", req -> st.table("app").isEmpty() ? null : st.table("app").get(0));
    }

    private static JsonObject userInfo(Store st, JsonObject u) {
        JsonObject info = Store.copy(u, "fullname", "userId", "siteId", "siteType", "siteName", "avatar");
        info.addProperty("token", st.issueToken(u));
        return info;
    }
}
