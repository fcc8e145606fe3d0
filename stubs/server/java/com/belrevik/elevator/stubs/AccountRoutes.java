// Part of the REST backend stand-in: log in, verification codes, the update check and the home counts.
package com.belrevik.elevator.stubs;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;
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
        s.route("GET", "/dep/app/getAppInfo", req -> st.table("app").isEmpty() ? null : st.table("app").get(0));
    }

    private static JsonObject userInfo(Store st, JsonObject u) {
        JsonObject info = Store.copy(u, "fullname", "userId", "siteId", "siteType", "siteName", "avatar");
        info.addProperty("token", st.issueToken(u));
        return info;
    }
}
