// Starts the stand-in servers (REST, signal, FTP) on loopback and points the app's settings at them.
package com.belrevik.elevator.stubs;

import java.io.File;

public class StubServers {
    public static StubServers running;

    public final ApiServer api;
    public final FtpStub ftp;
    public final SignalStub signal;

    private StubServers() throws Exception {
        api = new ApiServer(ApiServer.load(ApiServer.SEED)).start();
        signal = new SignalStub(api.store).start();
        api.signal = signal;
        ftp = new FtpStub(new File("target/ftp")).start();
        System.setProperty("elevator.signal", signal.url());
        System.setProperty("elevator.api", api.url());
        System.setProperty("elevator.ftp", "127.0.0.1:" + ftp.port);
    }

    /** The servers of this process, started once on free ports. */
    public static synchronized StubServers start() throws Exception {
        if (running == null) running = new StubServers();
        return running;
    }
}
