package com.quavivex.corba.syrimex;

import com.quavivex.corba.security.SSLServerCurrentImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.avalon.framework.configuration.Configurable;
import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.ConfigurationException;
import org.apache.avalon.framework.logger.Logger;
import org.syrimex.orb.ORB;
import org.syrimex.orb.factory.ServerSocketFactory;
import org.syrimex.security.ssl.sun_jsse.KeyStoreUtil;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.INITIALIZE;
import org.omg.CSIIOP.EstablishTrustInClient;

/**
 * <code>ServerSocketFactory</code> implementation for SSL server sockets
 * 
 */
public class SSLServerSocketFactory implements ConfigurableSSLSocketFactory,
                                               Configurable,
                                               ServerSocketFactory {

   /** the real factory. */
   private javax.net.ServerSocketFactory factory;

   /** whether or not a connect request requires client authentication. */
   private boolean requireMutualAuth;

   /** whether or not to support client authentication. */
   private boolean supportClientAuth;

   /** the supported cipher suites for this factory. */
   private String[] cipherSuites;

   /** the logger */
   private Logger logger;

   /** the ORB */
   private ORB orb;

   /** true if factory initialized */
   private boolean initialized;

   /** source of pki artifacts */
   private KeyMaterialProvider keyMaterialProvider;

   /** jsse stuff */
   private String keyManagerAlgorithm = null;

   private String trustManagerAlgorithm = null;

   protected String keystore_provider = null;

   protected String keystore_provider_impl = null;

   private String jsseProvider = null;

   private String jsseProviderImpl = null;

   /**
    * Constructor with the orb instance as argument.
    * 
    * @param orb the orb instance.
    */
   public SSLServerSocketFactory( org.syrimex.orb.ORB orb ) {

      this.orb = orb;
   }

   /**
    * <code>configure</code> obtains configuraton settings
    * 
    * @param configuration
    *           the configuration object.
    */
   public void configure( final Configuration configuration ) throws ConfigurationException {

      // Throws ClassCastException unless the configuration is the syrimex Configuration type.
      final org.syrimex.config.Configuration jacConf = 
            (org.syrimex.config.Configuration) configuration;
      logger = jacConf.getNamedLogger( "quavivex.sec.jsse");
      // Both algorithms default to SunX509. The provider attributes default to null, meaning the
      // platform default provider.
      keyManagerAlgorithm = configuration.getAttribute
            ("syrimex.security.jsse.server.key_manager_algorithm","SunX509");
      trustManagerAlgorithm = configuration.getAttribute
            ("syrimex.security.jsse.server.trust_manager_algorithm","SunX509");
      keystore_provider = configuration.getAttribute
            ("syrimex.security.keystore_provider", null);
      keystore_provider_impl = configuration.getAttribute
            ("syrimex.security.keystore_provider_impl", null);
      jsseProvider = configuration.getAttribute
            ("syrimex.security.jsse.provider", null);
      jsseProviderImpl = configuration.getAttribute
            ("syrimex.security.jsse.provider_impl", null);

      // The parsed support/require support options.
      short opts;

      // Check what options we should support.
      opts = Short.parseShort(configuration
            .getAttribute("syrimex.security.ssl.server.supported_options"), 16);

      // Option strings are hexadecimal: "20" parses to 0x20 = 32. Values above 7FFF do not fit a
      // short and throw NumberFormatException.
      if ((opts & EstablishTrustInClient.value) != 0) {
         logger.info("Will create SSL sockets that request client "
               + "authentication");
         supportClientAuth = true;
      }

      // Check what options we must support.
      opts = Short.parseShort(configuration
            .getAttribute("syrimex.security.ssl.server.required_options"), 16);

      // Requiring client auth clears supportClientAuth, so initSocket calls setNeedClientAuth and
      // not setWantClientAuth. In JSSE each of these calls overrides the other.
      if ((opts & EstablishTrustInClient.value) != 0) {
         requireMutualAuth = true;
         supportClientAuth = false;
         logger.info("Will create SSL sockets that require client "
               + "authentication");
      }

      // Obtain the list of supported cipher suites.
      List supportedCS = jacConf
            .getAttributeList("syrimex.security.ssl.server.cipher_suites");

      // An empty list leaves cipherSuites empty, and initSocket then keeps the socket's default
      // suites.
      this.cipherSuites = (String[]) supportedCS
            .toArray(new String[supportedCS.size()]);

      if (logger.isDebugEnabled() && !supportedCS.isEmpty()) {
         logger.debug("Using Cipher Suites: " + supportedCS);
      }

      // Any failure here, including the cast when SSLServerCurrent has another type, is logged and
      // rethrown as RuntimeException, not ConfigurationException.
      try {

         // get the source of security artifacts
         setKeyMaterialProvider( (SSLServerCurrentImpl) orb
               .resolve_initial_references( "SSLServerCurrent" ) );
      } catch( Exception ex ) {

         logger.fatalError( "Failed to resolve \"SSLServerCurrent\"", ex );
         throw new RuntimeException( "Failed to resolve \"SSLServerCurrent\" "
               + ex );
      }
   }

   public void setKeyMaterialProvider(
         KeyMaterialProvider keyMaterialProvider ) {

      // Replaces any earlier provider; connectTo tells the new provider about this factory.
      this.keyMaterialProvider = keyMaterialProvider;
      this.keyMaterialProvider.connectTo( this );
   }

   /**
    * <code>createServerSocket</code> creates an <code>SSLServerSocket</code>
    * with the supplied settings.
    * 
    * @param port
    *           the server port.
    * @return an SSLServerSocket.
    */
   public ServerSocket createServerSocket( int port ) throws IOException {

      // The first socket created triggers lazy building of the SSL context.
      SSLServerSocket socket = (SSLServerSocket) getSocketFactory()
            .createServerSocket( port );

      // set the default parameters

      initSocket( socket );

      return socket;
   }

   /**
    * Applied to every server socket right after creation.
    */
   private void initSocket( SSLServerSocket socket ) {

      // set socket support options
      if( supportClientAuth ) {
         socket.setWantClientAuth( supportClientAuth );
      } else if( requireMutualAuth ) {
         socket.setNeedClientAuth( requireMutualAuth );
      }

      // set the supported cipher suites (if any).
      if( cipherSuites != null && cipherSuites.length > 0 ) {

         // Null or empty leaves the JSSE default suites enabled.
         socket.setEnabledCipherSuites( cipherSuites );
      }
   }

   /**
    * <p>
    * Creates a server socket that will accept connections on the specified
    * <code>port</code>.
    * </p>
    * <p>
    * The socket will also be bound to <i>all</i> the interfaces of the local
    * host.
    * </p>
    */
   public ServerSocket createServerSocket( int port, int backlog ) throws IOException {

      SSLServerSocket socket = (SSLServerSocket) getSocketFactory()
            .createServerSocket( port, backlog );

      initSocket( socket );

      return socket;
   }

   /**
    * <p>
    * Creates a server socket that will accept connections on the specified
    * <code>port</code> and will be bound to the specific
    * <code>interfaceAddress</code>.
    * </p>
    * <p>
    * If <code>interfaceAddress</code> is an unspecified address then
    * connections will be accepted on <i>all</i> the interfaces of the local
    * host.
    * </p>
    * 
    * @param port
    *           the port that the socket will listen to
    * @param interfaceAddress
    *           if this is null then it is just ignored. Else the {@link
    *        InetAddress} to which the socket will be bound.
    */
   public ServerSocket createServerSocket( int port, int backlog,
         InetAddress interfaceAddress ) throws IOException {

      SSLServerSocket socket = (SSLServerSocket) getSocketFactory()
            .createServerSocket( port, backlog, interfaceAddress );

      initSocket( socket );

      return socket;
   }

   /**
    * <p>
    * Returns whether the supplied <code>socket</code> is a SSL-enabled
    * <code>ServerSocket</code>
    * </p>
    * 
    * @param socket
    * @return true if the socket is an SSLServerSocket
    */
   public boolean isSSL( java.net.ServerSocket socket ) {

      return socket instanceof SSLServerSocket;
   }

   /**
    * When we are listening, it makes no sense to receive in client mode or
    * vice-versa
    */
   public void switchToClientMode( Socket s ) {
   }

   /**
    * Returns the underlying SSLServerSocketFactory, initializing it from the
    * security artifacts if it is not set
    */
   private synchronized javax.net.ServerSocketFactory getSocketFactory() {

      // Synchronized so that concurrent first callers build only one context; reconfigure uses the
      // same lock.
      if( factory == null ) {

         initialize();
      }

      return factory;
   }

   /**
    * Builds the JSSE server socket factory from the provider's key material. Callers must hold
    * this object's lock. Every failure, including the BAD_INV_ORDER below, is wrapped in
    * INITIALIZE.
    */
   private void initialize() {

      try {

         // Initialize SSL context from keystore

         KeyStore ks = keyMaterialProvider.getKeyStore();

         char[] keyPass = keyMaterialProvider.getKeyPassPhrase();

         X509Certificate trustees[] = keyMaterialProvider.getTrustees();

         TrustManager[] trustManagers = keyMaterialProvider
               .getTrustManagers();

         // Trustees and trust managers may be null; only the keystore is mandatory.
         if( ks == null ) {

            throw new BAD_INV_ORDER(
                  "The SSLServerSocketFactory hasn't been initialized with a KeyStore" );
         }

         // Initialize socket factory.

         KeyManagerFactory kmf = null;

         // An empty provider name counts as unset, here and again for the trust manager factory
         // and SSLContext below.
         if( jsseProvider != null && jsseProvider.length( ) > 0) 
         {
            KeyStoreUtil.checkProvider(jsseProvider, jsseProviderImpl);
            kmf = KeyManagerFactory.getInstance(keyManagerAlgorithm, jsseProvider);
         } 
         else 
         {
            kmf = KeyManagerFactory.getInstance(keyManagerAlgorithm);
         }
         kmf.init(ks, keyPass);

         // Trust managers from the provider take precedence. When there are none and client
         // authentication is off, null goes to SSLContext.init, which then uses the JSSE default
         // trust managers.
         if( null == trustManagers
               && (requireMutualAuth || supportClientAuth) ) {

            if( trustees != null ) {

               // With client auth only wanted, requireMutualAuth is false, so PTrustManager
               // accepts chains that hold no trustee.
               trustManagers = new X509TrustManager[] { new PTrustManager(
                     requireMutualAuth, trustees, orb.getConfiguration() ) };
            } else {

               TrustManagerFactory trustManagerFactory = null;
               if( jsseProvider != null && jsseProvider.length() > 0) 
               {
                  KeyStoreUtil.checkProvider(jsseProvider, jsseProviderImpl);
                  trustManagerFactory = TrustManagerFactory.getInstance(
                        trustManagerAlgorithm, jsseProvider);
               } 
               else 
               {
                  trustManagerFactory = TrustManagerFactory
                  .getInstance( trustManagerAlgorithm );
               }
               // Trust anchors come from the same keystore as the key material.
               trustManagerFactory.init( ks );
               trustManagers = trustManagerFactory.getTrustManagers();
            }
         }

         SSLContext sslContext = null;
         if( jsseProvider != null && jsseProvider.length() > 0) 
         {
            KeyStoreUtil.checkProvider(jsseProvider, jsseProviderImpl);
            sslContext = SSLContext.getInstance("TLS", jsseProvider);
         } 
         else 
         {
            sslContext = SSLContext.getInstance("TLS");
         }
         
         sslContext.init( kmf.getKeyManagers(),
               trustManagers,
              keyMaterialProvider.getSecureRandom() );
         factory = sslContext.getServerSocketFactory();

         // The first initialization only sets the flag. Later ones, through reconfigure, make the
         // adapter renew its SSL server sockets with the new factory.
         if( initialized && orb.getBasicAdapter() != null ) {

            // re-initialization: restart servant listeners with new factory
            orb.getBasicAdapter().renewSSLServerSockets();
         }

         initialized = true;

         // Reached only after the factory and flag are set, never when initialization fails.
         keyMaterialProvider.setInitialConfigurationDone();

      } catch( Exception ex ) {

         logger.error(
               "Failed to create SSLServerSocketFactory from KeyStore", ex );
         throw new INITIALIZE(
               "Failed to create SSLServerSocketFactory from KeyStore: " + ex );
      }
   }

   /**
    * Drops the current factory and builds a new one from the provider's current material. If that
    * fails, factory stays null and the next getSocketFactory call tries again.
    */
   public synchronized void reconfigure()
   {
      factory = null;
      initialize();
   }
}
