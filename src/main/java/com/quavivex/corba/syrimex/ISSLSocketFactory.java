/*
 * Adds a createSocket variant to the ORB's socket factory contract that takes a local port and a
 * connection timeout.
 */
package com.quavivex.corba.syrimex;

import java.io.IOException;
import java.net.Socket;

import org.syrimex.orb.factory.SocketFactory;

public interface ISSLSocketFactory extends SocketFactory {
    public Socket createSocket          (String host,
                                         int port,
                                         int local_port,
                                         int timeout) throws IOException;
}
