/*
 * Stands in for the syrimex ORB's org.syrimex.orb.factory.SocketFactory (a product that
 * cannot be had here): the client socket factory interface the host calls.
 */
package org.syrimex.orb.factory;

import java.io.IOException;
import java.net.Socket;

public interface SocketFactory {

    Socket createSocket(String host, int port) throws IOException;

    Socket createSocket(String host, int port, int timeout) throws IOException;

    boolean isSSL(Socket socket);
}
