// Stand-in for the FTP hosts files.example / ftp.example port 21: Apache FtpServer writing uploads into a folder.
// It speaks FTP over explicit TLS (AUTH TLS) with a key pair that the JDK's keytool makes for it, and
// takes no login on a session that has not turned TLS on.
package com.belrevik.elevator.stubs;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

public class FtpStub {
    public final File root;
    public final int port;
    private final FtpServer server;

    public FtpStub(File root) throws Exception {
        this.root = root;
        this.port = freePort();
        root.mkdirs();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(this.port);
        listener.setSslConfiguration(tls(new File(root.getParentFile(), "ftp-stub.p12")));
        factory.addListener("default", listener.createListener());
        factory.setFtplets(Collections.singletonMap("tls", new DefaultFtplet() {
            @Override
            public FtpletResult beforeCommand(FtpSession session, FtpRequest request) throws FtpException, java.io.IOException {
                if (!session.isSecure() && ("USER".equals(request.getCommand()) || "PASS".equals(request.getCommand()))) {
                    session.write(new DefaultFtpReply(530, "Turn TLS on (AUTH TLS) before logging in."));
                    return FtpletResult.SKIP;
                }
                return super.beforeCommand(session, request);
            }
        }));
        // The app sends the account names it was built with; any name and password may write here.
        factory.setUserManager(new AnyUserManager(root));
        server = factory.createServer();
    }

    /** The server's key pair, made once by keytool into keys. */
    private static org.apache.ftpserver.ssl.SslConfiguration tls(File keys) throws Exception {
        if (!keys.isFile()) {
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-keystore", keys.getPath(), "-storetype", "PKCS12",
                    "-storepass", "ftpstub", "-alias", "ftp", "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "3650")
                    .inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        }
        SslConfigurationFactory ssl = new SslConfigurationFactory();
        ssl.setKeystoreFile(keys);
        ssl.setKeystoreType("PKCS12");
        ssl.setKeystorePassword("ftpstub");
        return ssl.createSslConfiguration();
    }

    private static BaseUser user(String name) {
        BaseUser u = new BaseUser();
        u.setName(name);
        // USER is refused (421) unless the user may log in concurrently.
        u.setAuthorities(Arrays.<Authority>asList(new WritePermission(), new ConcurrentLoginPermission(0, 0)));
        return u;
    }

    public FtpStub start() throws FtpException {
        server.start();
        return this;
    }

    public static int freePort() throws java.io.IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Takes every login and gives it write access to the root folder. */
    static class AnyUserManager extends org.apache.ftpserver.usermanager.impl.AbstractUserManager {
        private final File root;

        AnyUserManager(File root) {
            this.root = root;
        }

        @Override
        public org.apache.ftpserver.ftplet.User getUserByName(String name) {
            BaseUser u = user(name);
            u.setHomeDirectory(root.getAbsolutePath());
            return u;
        }

        @Override
        public String[] getAllUserNames() {
            return new String[0];
        }

        @Override
        public void delete(String name) {
        }

        @Override
        public void save(org.apache.ftpserver.ftplet.User user) {
        }

        @Override
        public boolean doesExist(String name) {
            return true;
        }

        @Override
        public org.apache.ftpserver.ftplet.User authenticate(org.apache.ftpserver.ftplet.Authentication auth) {
            String name = auth instanceof org.apache.ftpserver.usermanager.UsernamePasswordAuthentication
                    ? ((org.apache.ftpserver.usermanager.UsernamePasswordAuthentication) auth).getUsername() : "anonymous";
            return getUserByName(name);
        }
    }
}
