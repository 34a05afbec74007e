/*
 * Stands in for the syrimex ORB's org.syrimex.orb.iiop.ServerIIOPConnection (a product that
 * cannot be had here): the transport of a request that came in on an accepted socket.
 */
package org.syrimex.orb.iiop;

import java.net.Socket;

public class ServerIIOPConnection {

    private final Socket socket;

    public ServerIIOPConnection(Socket accepted) {
        socket = accepted;
    }

    public Socket getSocket() {
        return socket;
    }
}
