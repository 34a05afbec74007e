/*
 * Stands in for the syrimex ORB's org.syrimex.orb.factory.ServerSocketFactory (a product
 * that cannot be had here): the server socket factory interface the host calls.
 */
package org.syrimex.orb.factory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public interface ServerSocketFactory {

    ServerSocket createServerSocket(int port) throws IOException;

    ServerSocket createServerSocket(int port, int backlog) throws IOException;

    ServerSocket createServerSocket(int port, int backlog, InetAddress ifAddress) throws IOException;
}
