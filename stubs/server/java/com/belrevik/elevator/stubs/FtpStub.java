// Stand-in for the FTP hosts files.example / ftp.example port 21: Apache FtpServer writing uploads into a folder.
package com.belrevik.elevator.stubs;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;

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
        factory.addListener("default", listener.createListener());
        // The app sends the account names it was built with; any name and password may write here.
        factory.setUserManager(new AnyUserManager(root));
        server = factory.createServer();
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
