/*
 * Stands in for the syrimex ORB's org.syrimex.orb.iiop.IIOPAddress (a product that cannot
 * be had here): the host and port of an IIOP profile that JacORB parsed.
 */
package org.syrimex.orb.iiop;

public class IIOPAddress {

    private final String ip;
    private final int port;

    public IIOPAddress(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIP() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
