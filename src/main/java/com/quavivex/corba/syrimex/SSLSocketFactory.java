/*
 * Both creation paths pass 0 as the local port argument of the inherited four-argument
 * createSocket; the two-argument form also passes a timeout of 0.
 */
package com.quavivex.corba.syrimex;

import java.io.IOException;
import java.net.Socket;

import org.syrimex.orb.ORB;

public class SSLSocketFactory extends AbstractSSLSocketFactory {

    public SSLSocketFactory(ORB orb) {
        super( orb );
    }
    
    public final Socket createSocket(String host, int port) throws IOException {
        return createSocket( host, port, 0, 0);
    }

    protected final Socket doCreateSocket(String host, int port, int timeout) throws IOException {
        return createSocket( host, port, 0, timeout);
    }
}
