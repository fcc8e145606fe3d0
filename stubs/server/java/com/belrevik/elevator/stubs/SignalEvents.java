// Part of the signal server stand-in: the events the app sends and what answers them.
package com.belrevik.elevator.stubs;

import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;

final class SignalEvents {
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
            if (ack.isAckRequested()) ack.sendAckData("ok");
        });
    }
}
