// Stand-in for the signal server at https://signal.example: a socket.io server (netty-socketio) that
// learns the user from NettyClient's auth query and relays between the app and elevator terminals.
package com.belrevik.elevator.stubs;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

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

    public SignalStub(Store store, int port) throws Exception {
        this.store = store;
        this.port = port == 0 ? FtpStub.freePort() : port;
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

    public void stop() {
        server.stop();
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
