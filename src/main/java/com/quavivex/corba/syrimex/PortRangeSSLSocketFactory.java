/*
 * Opens outgoing SSL sockets whose local port comes from a configured range, by asking a delegate
 * factory for a socket on each port in turn. configure reads the range bounds and passes the same
 * configuration on to the delegate when the delegate accepts one. Both socket-creation entry
 * points then walk the range from the lowest port. Key material and reconfiguration requests are
 * forwarded to the delegate only when it supports them.
 */
package com.quavivex.corba.syrimex;

import java.io.IOException;
import java.net.BindException;
import java.net.Socket;

import org.apache.avalon.framework.configuration.Configurable;
import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.ConfigurationException;
import org.syrimex.orb.ORB;
import org.syrimex.orb.factory.AbstractSocketFactory;
import org.syrimex.orb.factory.SocketFactory;

public class PortRangeSSLSocketFactory extends AbstractSocketFactory 
implements ConfigurableSSLSocketFactory, 
                                       Configurable, 
                                       SocketFactory 
{

   private final ISSLSocketFactory delegate;
   public static final String MIN_PROP="syrimex.ssl.socket_factory.port_min";
   public static final String MAX_PROP="syrimex.ssl.socket_factory.port_max";
   private int portMin;
   private int portMax;

   /**
    * Uses this package's SSLSocketFactory as the delegate.
    */
   public PortRangeSSLSocketFactory(ORB orb) {
      this(new com.quavivex.corba.syrimex.SSLSocketFactory(orb));
   }

   public PortRangeSSLSocketFactory( ISSLSocketFactory sslSocketFactory ) {
      delegate = sslSocketFactory;
   }

   @Override
   public void configure(Configuration conf) throws ConfigurationException {
      super.configure(conf);
      // Both bounds must be present as integers; equal bounds give a range of exactly one port.
      portMin = conf.getAttributeAsInteger(MIN_PROP);
      portMax = conf.getAttributeAsInteger(MAX_PROP);
      if (portMin > portMax) {
         throw new ConfigurationException("PortRangeFactory: minimum port number not less than or equal to maximum");
      }
      if(delegate instanceof Configurable) {
         ((Configurable)delegate).configure(conf);
      }
   }
   
   /**
    * A timeout of zero is passed through to the delegate unchanged.
    */
   public Socket createSocket(String host, int port) throws IOException {
      return createSocketInConfiguredRange(host,port,0);
   }

   @Override
   protected Socket doCreateSocket(String host, int port, int timeout) throws IOException {
      return createSocketInConfiguredRange(host, port, timeout);
   }

   public boolean isSSL( Socket s ) {
      return delegate.isSSL(s);
   }

   private Socket createSocketInConfiguredRange(String host, int port, int soTimeout) throws IOException {
      // Ports are tried in ascending order and the first that yields a socket wins; an IOException
      // on one port is logged at debug level and the next port is tried. Example: with range 5000
      // to 5002 and port 5000 busy, the socket is bound to local port 5001.
      for(int currentPort = portMin; currentPort <= portMax; currentPort++) 
      {
         try {
            Socket result=createSocketOnLocalPort( host, port, currentPort, soTimeout);
            if( logger.isInfoEnabled() ) {
               logger.info("PortRangeSSLSocketFactory: Created socket between localhost:" + currentPort  + " and " +  host + ":" + port);
            } 
            return result;
         } catch (IOException e) {
            logger.debug("couldn't open socket.", e);
         } 
      }
      logger.error( "Cannot bind socket between ports " + portMin + " and " + portMax + " to target " + host + ":" + port );
      // Reached only after every port in the range has failed.
      throw new BindException("PortRangeSocketFactory: no free port between " + portMin + " and " + portMax);
   }

   private Socket createSocketOnLocalPort(String host, int port, int localPort, int timeout) throws IOException {
      return delegate.createSocket(host, port, localPort, timeout);
   }

   public void setKeyMaterialProvider(KeyMaterialProvider currServant) {
      if (delegate instanceof ConfigurableSSLSocketFactory) {
         ((ConfigurableSSLSocketFactory)delegate).setKeyMaterialProvider(currServant);
      }
   }

   public void reconfigure() {
      if (delegate instanceof ConfigurableSSLSocketFactory) {
         ((ConfigurableSSLSocketFactory)delegate).reconfigure();
      }
   }
}
