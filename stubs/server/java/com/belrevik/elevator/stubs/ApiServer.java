// Stand-in for the REST backend at https://api.elevator.example and the update host https://dep.example:
// the JDK's HttpServer over an in-memory store seeded from the data files in stubs/server/data.
package com.belrevik.elevator.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    public static final String SEED = "stubs/server/data";

    public interface Handler {
        Object handle(Req req) throws ApiError;
    }

    /** A refusal: answered as code 1 with this message. */
    public static class ApiError extends Exception {
        public ApiError(String message) {
            super(message);
        }
    }

    /** One request: its query, form fields, JSON body and the user its token names. */
    public static class Req {
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> form = new HashMap<>();
        public JsonObject body = new JsonObject();
        public JsonObject user;
        public String token;

        public JsonObject user() throws ApiError {
            if (user == null) throw new ApiError("请重新登录");
            return user;
        }

        /** A parameter from the query, the form or the JSON body, in that order. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            return Store.str(body, name);
        }

        /** The "params" object that list posts carry, from the body or a form field. */
        public JsonObject params() {
            JsonElement p = body.get("params");
            if (p == null && form.containsKey("params")) p = parse(form.get("params"));
            if (p != null && p.isJsonPrimitive()) p = parse(p.getAsString());
            return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        }

        public int intParam(String name, int def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public final Store store;
    /** The signal server that pushes what happens here, once one is started. */
    public SignalStub signal;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;

    public ApiServer(Store store) {
        this.store = store;
        Routes.register(this);
    }

    /**
     * A task given to a user: kept as their message (NotifyBean's fields; relationType trapped,
     * repaired or maint) and pushed to them as _user_push when they are connected.
     */
    public JsonObject notifyUser(String userId, String relationType, String relationId, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", store.newId());
        m.addProperty("userId", userId);
        m.addProperty("unread", "boolean_yes");
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("relationType", relationType);
        m.addProperty("relationId", relationId);
        m.addProperty("createTime", Store.now());
        store.table("messages").add(0, m);
        if (signal != null) signal.sendTo(userId, "_user_push", GSON.toJson(m));
        return m;
    }

    /** Tells every connected user who sees the task's elevator that a rescue task changed (_rescue_update). */
    public void rescueUpdated(JsonObject task) {
        if (signal == null) return;
        JsonObject data = new JsonObject();
        data.addProperty("taskId", Store.str(task, "taskId"));
        for (JsonObject u : store.table("users")) {
            if (store.sees(u, Store.str(task, "elevatorId"))) signal.sendTo(Store.str(u, "userId"), "_rescue_update", GSON.toJson(data));
        }
    }

    /** Where this server serves a file uploaded over FTP; a name not uploaded stays as it is. */
    public String fileUrl(String name) {
        File f = new File(StubServers.running == null ? "target/ftp" : StubServers.running.ftp.root.getPath(), new File(name).getName());
        try {
            putFile("/dep/files/" + f.getName(), Files.readAllBytes(f.toPath()));
            return url() + "/dep/files/" + f.getName();
        } catch (IOException e) {
            return name;
        }
    }

    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** A file served as it is under /dep/..., such as an update package. */
    public void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    public ApiServer start() throws IOException {
        // Binds loopback on a port the system picks, over plain HTTP, unlike the backend's fixed
        // HTTPS hosts; read the address from url().
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] file = files.get(path);
            if (file != null) {
                send(ex, 200, "application/octet-stream", file);
                return;
            }
            Handler h = routes.get(ex.getRequestMethod() + " " + path);
            if (h == null) {
                send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req();
            decode(ex.getRequestURI().getRawQuery(), req.query);
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) {
                decode(body, req.form);
            } else if (!body.trim().isEmpty()) {
                JsonElement e = parse(body);
                if (e != null && e.isJsonObject()) req.body = e.getAsJsonObject();
            }
            req.token = ex.getRequestHeaders().getFirst("token");
            Object result;
            int code = 0;
            String message = "success";
            synchronized (store) {
                req.user = store.userByToken(req.token);
                try {
                    result = h.handle(req);
                } catch (ApiError e) {
                    result = null;
                    code = 1;
                    message = e.getMessage();
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", code);
            out.addProperty("message", message);
            out.add("result", result == null ? JsonNull.INSTANCE : GSON.toJsonTree(result));
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    static JsonElement parse(String s) {
        try {
            return new JsonParser().parse(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void decode(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** One page of rows as RowListBean reads it: rows and total. */
    public static JsonObject page(List<JsonObject> all, int page, int limit) {
        JsonObject o = new JsonObject();
        JsonArray rows = new JsonArray();
        if (limit <= 0) limit = 10;
        int from = Math.max(page - 1, 0) * limit;
        for (int i = from; i < Math.min(all.size(), from + limit); i++) rows.add(all.get(i));
        o.add("rows", rows);
        o.addProperty("total", all.size());
        return o;
    }

    public static JsonObject page(List<JsonObject> all, Req req) {
        return page(all, req.intParam("page", 1), req.intParam("limit", 10));
    }

    /** A store seeded from every .json file in the folder, each a set of tables; rows of a table named in several files add up. */
    public static Store load(String seedDir) throws IOException {
        JsonObject seed = new JsonObject();
        File[] parts = new File(seedDir).listFiles();
        Arrays.sort(parts);
        for (File f : parts) {
            if (!f.getName().endsWith(".json")) continue;
            JsonObject o = parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (!seed.has(e.getKey())) seed.add(e.getKey(), new JsonArray());
                JsonArray rows = seed.getAsJsonArray(e.getKey());
                if (e.getValue().isJsonArray()) rows.addAll(e.getValue().getAsJsonArray());
                else rows.add(e.getValue());
            }
        }
        return new Store(seed);
    }
}
