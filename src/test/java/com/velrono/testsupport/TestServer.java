package com.velrono.testsupport;

import com.velrono.stubserver.SchoolServer;

/**
 * The stand-in school server for the tests, started once per test JVM on the loopback port that
 * the build reserved ({@code stub.port}); the app reaches it through {@code qe.server}, which the
 * build sets to the same port.
 */
public final class TestServer {
    private static SchoolServer server;

    private TestServer() {
    }

    public static synchronized SchoolServer get() {
        if (server == null) {
            server = SchoolServer.start(Integer.getInteger("stub.port"));
        }
        return server;
    }
}
