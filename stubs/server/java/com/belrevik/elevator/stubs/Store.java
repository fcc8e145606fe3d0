// Part of the REST backend stand-in: the in-memory store, seeded from a data file.
package com.belrevik.elevator.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private long nextId = 1000;

    public Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> rows = table(e.getKey());
            if (e.getValue().isJsonArray()) {
                for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(r.getAsJsonObject());
            } else {
                rows.add(e.getValue().getAsJsonObject());
            }
        }
    }

    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) tables.put(name, t = new ArrayList<>());
        return t;
    }

    public synchronized JsonObject find(String table, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : table(table)) {
            if (value.equals(str(o, field))) return o;
        }
        return null;
    }

    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (value != null && value.equals(str(o, field))) out.add(o);
        }
        return out;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Logs the user in: a new token that names them from now on. */
    public synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "userId"));
        return token;
    }

    public synchronized JsonObject userByToken(String token) {
        return token == null ? null : find("users", "userId", tokens.get(token));
    }

    /** The elevators a user's company looks after: the maintenance company's or the property company's. */
    public synchronized List<JsonObject> elevatorsOf(JsonObject user) {
        String field = "propertyCompany".equals(str(user, "siteType")) ? "propertyCompanyId" : "maintCompanyId";
        return where("elevators", field, str(user, "siteId"));
    }

    /** Whether the user's company looks after this elevator. */
    public synchronized boolean sees(JsonObject user, String elevatorId) {
        for (JsonObject e : elevatorsOf(user)) {
            if (str(e, "elevatorId").equals(elevatorId)) return true;
        }
        return false;
    }

    /** The time now as the app shows it. */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    public static boolean isWuye(JsonObject user) {
        return "propertyCompany".equals(str(user, "siteType"));
    }

    /** A row as the app's IdNameBean: its id and name fields under "id" and "name". */
    public static JsonObject idName(JsonObject o, String idField, String nameField) {
        JsonObject b = new JsonObject();
        b.add("id", o.get(idField));
        b.add("name", o.get(nameField));
        return b;
    }

    /** Whether a parameter is missing or only spaces. */
    public static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonObject copy(JsonObject o, String... fields) {
        JsonObject c = new JsonObject();
        for (String f : fields) {
            if (o.has(f)) c.add(f, o.get(f));
        }
        return c;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }
}
