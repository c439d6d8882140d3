package com.elrenor.wszt.stubserver;

/** The one stub server of a test JVM, on the port that the app's api_base_url names (kept out of the sandboxes). */
public final class SharedServer {

    private static StubServer server;

    private SharedServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(Integer.parseInt(System.getProperty("wszt.port", "18080")));
        }
        return server;
    }
}
