package com.welmevex;

/**
 * The game servers the client can connect to. Both point at this machine.
 */
public enum Host {
    LINODE("localhost", 4321),
    CROSS_PLATFORM_GATEWAY("localhost", 4321);

    /**
     * The address of the server.
     */
    private final String internetProtocol;

    /**
     * The port of the server.
     */
    private final int port;

    Host(String internetProtocol, int port) {
        this.internetProtocol = internetProtocol;
        this.port = port;
    }

    /**
     * @return the address of the server.
     */
    public String getInternetProtocol() {
        return internetProtocol;
    }

    /**
     * @return the port of the server.
     */
    public int getPort() {
        return port;
    }
}
