/*
 * Stands in for the syrimex ORB's org.syrimex.orb.BasicAdapter (a product that cannot be
 * had here): the stand-in host has no syrimex listeners of its own (JacORB listens), so
 * a renewal of the SSL server sockets is only logged.
 */
package org.syrimex.orb;

public class BasicAdapter {

    private final ORB orb;

    public BasicAdapter(ORB orb) {
        this.orb = orb;
    }

    public void renewSSLServerSockets() {
        orb.getConfiguration().getNamedLogger("syrimex.orb").info("renewal of the SSL server sockets asked for");
    }
}
