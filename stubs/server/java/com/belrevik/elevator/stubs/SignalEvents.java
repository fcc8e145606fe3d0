// Part of the signal server stand-in: the events the app sends and what answers them.
package com.belrevik.elevator.stubs;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SignalEvents {
    private static final String[] LIVE = {"hardCode", "online", "direction", "showFloor", "speed", "doorState", "status",
            "temperature", "hasPerson", "hasWarning", "hasCalling", "faultReason"};

    private SignalEvents() {
    }

    static void register(final SignalStub signal, SocketIOServer server) {
        server.addEventListener("_location_push", String.class, (client, data, ack) -> {
            JsonObject at = ApiServer.parse(data).getAsJsonObject();
            synchronized (signal.store) {
                JsonObject user = signal.store.find("users", "userId", client.<String>get("userId"));
                if (user != null) {
                    user.add("la", at.get("la"));
                    user.add("lo", at.get("lo"));
                }
            }
            ok(ack);
        });
        // Live data of the elevators asked for, as the ack; the client joins their rooms until _leave_room.
        server.addEventListener("_request_data", String.class, (client, data, ack) -> {
            JsonArray live = new JsonArray();
            synchronized (signal.store) {
                for (String hc : hardCodes(data)) {
                    client.joinRoom(hc);
                    JsonObject e = signal.store.find("elevators", "hardCode", hc);
                    if (e != null) live.add(Store.copy(e, LIVE));
                }
            }
            if (ack.isAckRequested()) ack.sendAckData(live.toString());
        });
        server.addEventListener("_leave_room", String.class, (client, data, ack) -> {
            for (String hc : hardCodes(data)) {
                client.leaveRoom(hc);
                signal.callEnds(hc, client.get("userId"));
            }
            ok(ack);
        });
        // A chat or monitor with a terminal: the channel is its hardCode, unless it is held by someone else.
        server.addEventListener("_start_video", String.class, (client, data, ack) -> {
            JsonObject o = ApiServer.parse(data).getAsJsonObject();
            String hc = Store.str(o, "hardCode");
            String user = client.get("userId");
            String holder = signal.calls.putIfAbsent(hc, user);
            if (holder != null && !holder.equals(user)) {
                client.sendEvent("_call_busy", o.toString());
            } else {
                signal.calls.put(hc, user);
                join(signal, client, hc, Store.str(o, "type"));
            }
            ok(ack);
        });
        // Answering a ringing terminal: the answerer joins, the other seats stop ringing.
        server.addEventListener("_answer_call", String.class, (client, data, ack) -> {
            String hc = Store.str(ApiServer.parse(data).getAsJsonObject(), "hardCode");
            String user = client.get("userId");
            if (signal.calls.replace(hc, SignalStub.RINGING, user)) {
                join(signal, client, hc, "CHAT");
                signal.toSeats(hc, "_cancel_call", user);
            } else if (!user.equals(signal.calls.get(hc))) {
                client.sendEvent("_call_busy", SignalStub.about(hc).toString());
            }
            ok(ack);
        });
        server.addEventListener("_hang_call", String.class, (client, data, ack) -> {
            String hc = Store.str(ApiServer.parse(data).getAsJsonObject(), "hardCode");
            signal.callEnds(hc, client.get("userId"));
            ok(ack);
        });
    }

    /** Has the app join the terminal's channel, which the terminal enters first. */
    private static void join(SignalStub signal, SocketIOClient client, String hardCode, String type) {
        signal.terminalJoins(hardCode);
        JsonObject o = SignalStub.about(hardCode);
        o.addProperty("channel", hardCode);
        o.addProperty("type", type);
        client.sendEvent("_join_channel", o.toString());
    }

    /** The hardCodes of a HardCodeRootBean: {"data":{"hardCodes":[...]}}. */
    private static List<String> hardCodes(String data) {
        List<String> out = new ArrayList<>();
        JsonElement e = ApiServer.parse(data);
        JsonObject d = e != null && e.isJsonObject() && e.getAsJsonObject().has("data") ? e.getAsJsonObject().getAsJsonObject("data") : null;
        if (d == null || !d.has("hardCodes")) return out;
        for (JsonElement hc : d.getAsJsonArray("hardCodes")) {
            if (!hc.isJsonNull()) out.add(hc.getAsString());
        }
        return out;
    }

    private static void ok(AckRequest ack) {
        if (ack.isAckRequested()) ack.sendAckData("ok");
    }
}
