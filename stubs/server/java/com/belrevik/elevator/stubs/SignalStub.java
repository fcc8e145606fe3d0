// Stand-in for the signal server at https://signal.example: a socket.io server (netty-socketio) that
// learns the user from NettyClient's auth query and relays between the app and elevator terminals.
// It also acts as the terminals: when it has the app join a terminal's video channel (_join_channel),
// the terminal of an online elevator enters that channel in the Agora stand-in, and it leaves when
// the call ends (a hang-up by either side, or _leave_room).
package com.belrevik.elevator.stubs;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;

import io.agora.rtc.RtcEngine;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SignalStub {
    // The protocol's key and vector, as the app's AESUtil encodes the auth query with them.
    private static final byte[] KEY = "belrevikElevator".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "signalAuthVector".getBytes(StandardCharsets.UTF_8);

    public final Store store;
    public final int port;
    private final SocketIOServer server;
    /** The live connection of each user. */
    public final Map<String, SocketIOClient> users = new ConcurrentHashMap<>();
    /** Who each terminal (hardCode) is in a call with: a userId, RINGING while it calls the seats, BUSY elsewhere. */
    public final Map<String, String> calls = new ConcurrentHashMap<>();
    public static final String RINGING = "(ringing)";
    public static final String BUSY = "(busy)";
    /** A terminal's user id in its video channel. */
    static final int TERMINAL_UID = 1;

    public SignalStub(Store store) throws Exception {
        this.store = store;
        this.port = FtpStub.freePort();
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(this.port);
        config.setAuthorizationListener(data -> userOf(data.getSingleUrlParam("authInfo")) != null);
        server = new SocketIOServer(config);
        server.addConnectListener(client -> {
            String user = userOf(client.getHandshakeData().getSingleUrlParam("authInfo"));
            client.set("userId", user);
            SocketIOClient earlier = users.put(user, client);
            if (earlier != null && !earlier.getSessionId().equals(client.getSessionId())) {
                earlier.sendEvent("_force_offline", "{}");
            }
        });
        server.addDisconnectListener(client -> users.remove(client.<String>get("userId"), client));
        SignalEvents.register(this, server);
    }

    public SignalStub start() {
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    /** Sends an event to a user's connection; false when they are not connected. */
    public boolean sendTo(String userId, String event, String data) {
        SocketIOClient c = userId == null ? null : users.get(userId);
        if (c == null) return false;
        c.sendEvent(event, data);
        return true;
    }

    /** Acting as the terminal: it calls for help, ringing the connected users who see its elevator (_call_seats); how many rang. */
    public int terminalCalls(String hardCode) {
        return calls.putIfAbsent(hardCode, RINGING) == null ? toSeats(hardCode, "_call_seats", null) : 0;
    }

    /** The ringing terminal gives up before anyone answers (_cancel_call to those it rang). */
    public int terminalCancels(String hardCode) {
        return calls.remove(hardCode, RINGING) ? toSeats(hardCode, "_cancel_call", null) : 0;
    }

    /** The terminal hangs up the call it is in (_hang_call to that user). */
    public boolean terminalHangs(String hardCode) {
        String user = calls.remove(hardCode);
        terminalLeaves(hardCode);
        return user != null && sendTo(user, "_hang_call", about(hardCode).toString());
    }

    /** The terminal is in a call elsewhere (busy), or free again. */
    public void terminalBusy(String hardCode, boolean busy) {
        if (busy) calls.put(hardCode, BUSY);
        else calls.remove(hardCode);
    }

    /** The terminal enters its video channel (its hardCode), as the app is told to join it; an offline one stays out. */
    void terminalJoins(String hardCode) {
        JsonObject e = store.find("elevators", "hardCode", hardCode);
        if (e != null && e.get("online").getAsBoolean()) RtcEngine.remoteJoin(hardCode, TERMINAL_UID);
    }

    /** The user hangs up or leaves the room: their call with the terminal ends, and the terminal leaves its channel. */
    void callEnds(String hardCode, String userId) {
        if (calls.remove(hardCode, userId)) terminalLeaves(hardCode);
    }

    /** The call has ended: the terminal leaves its video channel. */
    private static void terminalLeaves(String hardCode) {
        RtcEngine.remoteOffline(hardCode, TERMINAL_UID);
    }

    /** Sends an event about a terminal to the connected users who see its elevator, but one; how many got it. */
    int toSeats(String hardCode, String event, String except) {
        int n = 0;
        synchronized (store) {
            String elevatorId = Store.str(store.find("elevators", "hardCode", hardCode), "elevatorId");
            for (Map.Entry<String, SocketIOClient> u : users.entrySet()) {
                if (u.getKey().equals(except) || !store.sees(store.find("users", "userId", u.getKey()), elevatorId)) continue;
                u.getValue().sendEvent(event, about(hardCode).toString());
                n++;
            }
        }
        return n;
    }

    static JsonObject about(String hardCode) {
        JsonObject o = new JsonObject();
        o.addProperty("hardCode", hardCode);
        return o;
    }

    /** The user id in an auth query, or null when it doesn't decode. */
    public static String userOf(String authInfo) {
        if (authInfo == null || authInfo.isEmpty()) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return new String(cipher.doFinal(Base64.getUrlDecoder().decode(authInfo)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
