// Starts the stand-in servers (REST, signal, FTP) on loopback and points the app's settings at them.
package com.belrevik.elevator.stubs;

import java.io.File;

public class StubServers {
    public static StubServers running;

    public final ApiServer api;
    public final FtpStub ftp;

    private StubServers(int apiPort, int ftpPort) throws Exception {
        api = new ApiServer(ApiServer.load(ApiServer.SEED)).start(apiPort);
        ftp = new FtpStub(new File("target/ftp"), ftpPort).start();
        System.setProperty("elevator.api", api.url());
        System.setProperty("elevator.ftp", "127.0.0.1:" + ftp.port);
    }

    /** The servers of this process, started once on free ports (or the ports given). */
    public static synchronized StubServers start(int apiPort, int ftpPort) throws Exception {
        if (running == null) running = new StubServers(apiPort, ftpPort);
        return running;
    }

    public static StubServers start() throws Exception {
        return start(0, 0);
    }
}
