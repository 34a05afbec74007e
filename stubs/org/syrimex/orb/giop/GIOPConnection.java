/*
 * Stands in for the syrimex ORB's org.syrimex.orb.giop.GIOPConnection (a product that cannot
 * be had here): the connection a request came in on, over a ServerIIOPConnection or an
 * IIOPLoopbackConnection.
 */
package org.syrimex.orb.giop;

import javax.net.ssl.SSLSocket;

import org.syrimex.orb.iiop.ServerIIOPConnection;

public class GIOPConnection {

    private final Object transport;

    public GIOPConnection(Object transport) {
        this.transport = transport;
    }

    public Object getTransport() {
        return transport;
    }

    public boolean isSSL() {
        return transport instanceof ServerIIOPConnection
            && ((ServerIIOPConnection) transport).getSocket() instanceof SSLSocket;
    }
}
