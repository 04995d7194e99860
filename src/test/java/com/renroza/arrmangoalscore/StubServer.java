/*
 * Launches stubs/server.py with python3 once per JVM on a free local port and waits until it
 * accepts connections. It then writes that server's /api/ URL into the scores.base.url system
 * property on every call.
 */
package com.renroza.arrmangoalscore;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Starts the score-server stand-in of stubs/ once for the test run and points ApiClient at it
 * through its setting, as the start command does.
 */
public final class StubServer {
    /**
     * Holds null until the first start succeeds; because start is synchronized, only one server
     * process is ever launched.
     */
    private static String baseUrl;

    private StubServer() {
    }

    public static synchronized String start() throws Exception {
        if (baseUrl == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Process server = new ProcessBuilder("python3", "-u", "stubs/server.py", String.valueOf(port))
                    .directory(new File(System.getProperty("user.dir")))
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            // The shutdown hook destroys the Python process when the JVM exits, so it does not
            // outlive the test run.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Probes every 50 ms for up to 10 s; once the deadline passes, the last connection
            // failure is rethrown.
            for (long deadline = System.currentTimeMillis() + 10_000; ; Thread.sleep(50)) {
                try (Socket probe = new Socket("127.0.0.1", port)) {
                    break;
                } catch (java.io.IOException notYet) {
                    if (System.currentTimeMillis() > deadline) throw notYet;
                }
            }
            baseUrl = "http://127.0.0.1:" + port + "/api/";
        }
        // The property is set even when the URL is cached, so a test that pointed it elsewhere
        // restores it just by calling start again.
        System.setProperty("scores.base.url", baseUrl);
        return baseUrl;
    }
}
