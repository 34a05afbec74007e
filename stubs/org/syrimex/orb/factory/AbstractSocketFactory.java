/*
 * Stands in for the syrimex ORB's org.syrimex.orb.factory.AbstractSocketFactory (a product
 * that cannot be had here): takes its logger from the syrimex Configuration it is configured
 * with and hands createSocket with a timeout to doCreateSocket.
 */
package org.syrimex.orb.factory;

import java.io.IOException;
import java.net.Socket;

import org.apache.avalon.framework.configuration.Configurable;
import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.ConfigurationException;
import org.apache.avalon.framework.logger.Logger;

public abstract class AbstractSocketFactory implements SocketFactory, Configurable {

    protected Logger logger;

    public void configure(Configuration conf) throws ConfigurationException {
        logger = ((org.syrimex.config.Configuration) conf).getNamedLogger(getLoggerName());
    }

    protected String getLoggerName() {
        return "syrimex.orb.factory";
    }

    public final Socket createSocket(String host, int port, int timeout) throws IOException {
        return doCreateSocket(host, port, timeout);
    }

    protected abstract Socket doCreateSocket(String host, int port, int timeout) throws IOException;
}
