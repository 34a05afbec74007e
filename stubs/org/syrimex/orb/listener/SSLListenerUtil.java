/*
 * Stands in for the syrimex ORB's org.syrimex.orb.listener.SSLListenerUtil (a product that
 * cannot be had here): logs each completed handshake of a socket through the ORB's
 * configuration.
 */
package org.syrimex.orb.listener;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSocket;

import org.apache.avalon.framework.logger.Logger;
import org.syrimex.orb.ORB;

public class SSLListenerUtil {

    public static void addListener(ORB orb, SSLSocket socket) {
        final Logger logger = orb.getConfiguration().getNamedLogger("syrimex.orb.listener");
        socket.addHandshakeCompletedListener(new HandshakeCompletedListener() {
            public void handshakeCompleted(HandshakeCompletedEvent event) {
                logger.info("SSL handshake completed with " + event.getSocket().getRemoteSocketAddress()
                            + ", cipher suite " + event.getCipherSuite());
            }
        });
    }
}
