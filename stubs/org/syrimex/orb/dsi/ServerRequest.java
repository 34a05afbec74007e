/*
 * Stands in for the syrimex ORB's org.syrimex.orb.dsi.ServerRequest (a product that cannot
 * be had here): a request the host received, with the connection it came in on.
 */
package org.syrimex.orb.dsi;

import org.syrimex.orb.giop.GIOPConnection;

public class ServerRequest {

    private final GIOPConnection connection;

    public ServerRequest(GIOPConnection connection) {
        this.connection = connection;
    }

    public GIOPConnection getConnection() {
        return connection;
    }
}
