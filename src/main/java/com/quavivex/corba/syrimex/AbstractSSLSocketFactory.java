/*
 * Builds TLS client sockets for the ORB from key material supplied by a KeyMaterialProvider.
 * configure reads cipher suites, trust options, and algorithm and provider names, then resolves
 * the provider through the ORB and registers this factory with it. The JSSE socket factory is
 * built on the first createSocket and cached until reconfigure clears it, so changed key material
 * takes effect on the next connection; configure must run before any socket is created.
 */
package com.quavivex.corba.syrimex;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.avalon.framework.configuration.Configurable;
import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.ConfigurationException;
import org.syrimex.orb.ORB;
import org.syrimex.orb.factory.AbstractSocketFactory;
import org.syrimex.orb.listener.SSLListenerUtil;
import org.syrimex.security.ssl.sun_jsse.KeyStoreUtil;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.TIMEOUT;
import org.omg.CSIIOP.EstablishTrustInClient;
import org.omg.CSIIOP.EstablishTrustInTarget;

public abstract class AbstractSSLSocketFactory extends AbstractSocketFactory implements ConfigurableSSLSocketFactory, ISSLSocketFactory,Configurable {
    protected KeyMaterialProvider    keyMaterialProvider;
    private SocketFactory       factory;
    private String[]            cipherSuites;
    private boolean             supportClientAuth;
    private boolean             requireTrustInServer;
    protected final ORB              orb;
    private String  keyManagerAlgorithm = null;
    private String  trustManagerAlgorithm = null;
    protected String keystore_provider = null;
    protected String keystore_provider_impl = null;
    protected String truststore_provider = null;
    protected String truststore_provider_impl = null;
    private String jsseProvider = null;
    private String jsseProviderImpl = null;

    public AbstractSSLSocketFactory(ORB orb) {
        this.orb = orb;
    }

    protected String getLoggerName()
    {
       return "quavivex.sec.jsse";
    }

    public void configure(Configuration myConfiguration) throws ConfigurationException {
        super.configure(myConfiguration);
        org.syrimex.config.Configuration configuration =
            (org.syrimex.config.Configuration)myConfiguration;
        // An empty list leaves the JSSE default suites in place; see createSocket.
        List l = configuration.getAttributeList("syrimex.security.ssl.client.cipher_suites");
        cipherSuites = (String[])l.toArray(new String[l.size()]);
        // Option masks are hex strings: the default "20" parses to 32, and each flag is set when
        // the mask shares a bit with the CSIv2 constant. Values above 7FFF do not fit a short and
        // fail with NumberFormatException.
        requireTrustInServer = (Short.parseShort(configuration.getAttribute("syrimex.security.ssl.client.required_options", "20"), 16) & EstablishTrustInTarget.value) != 0;
        supportClientAuth = (Short.parseShort(configuration.getAttribute("syrimex.security.ssl.client.supported_options", "20"), 16) & EstablishTrustInClient.value) != 0;
        logger.debug("require trust in server: " + requireTrustInServer);
        logger.debug("support client auth: " + supportClientAuth);

        this.keyManagerAlgorithm =
            myConfiguration.getAttribute("syrimex.security.jsse.client.key_manager_algorithm", "SunX509");
        this.trustManagerAlgorithm =
            myConfiguration.getAttribute("syrimex.security.jsse.client.trust_manager_algorithm", "SunX509");

        this.keystore_provider =
            configuration.getAttribute("syrimex.security.keystore_provider", null);
        this.keystore_provider_impl =
            configuration.getAttribute("syrimex.security.keystore_provider_impl", null);
        this.truststore_provider =
            configuration.getAttribute("syrimex.security.truststore_provider", null);
        this.truststore_provider_impl =
            configuration.getAttribute("syrimex.security.truststore_provider_impl", null);
        this.jsseProvider =
            configuration.getAttribute("syrimex.security.jsse.provider", null);
        this.jsseProviderImpl =
            configuration.getAttribute("syrimex.security.jsse.provider_impl", null);

        // Any failure to resolve or connect the provider surfaces as a ConfigurationException
        // naming the reference.
        try {
            setKeyMaterialProvider((KeyMaterialProvider)orb.resolve_initial_references("SSLClientCurrent"));
        } catch (Exception ex) {
            throw new ConfigurationException("Failed to resolve \"SSLClientCurrent\"", myConfiguration, ex);
        }
    }

    /**
     * connectTo hands this factory to the provider, which can then call reconfigure; prov must not
     * be null.
     */
    public final void setKeyMaterialProvider(KeyMaterialProvider prov) {
        keyMaterialProvider = prov;
        keyMaterialProvider.connectTo(this);
    }

    /**
     * Synchronized with reconfigure, so a cleared factory is rebuilt by one thread at a time.
     */
    private synchronized SocketFactory getSocketFactory() {
        if (factory == null) {
            initialize();
        }
        return factory;
    }

    /**
     * Reads all key material from the provider, builds key managers only when client
     * authentication is supported, picks trust managers and creates a TLS SSLContext. Every
     * exception, including the BAD_PARAM for a missing keystore, is logged and rethrown as
     * INITIALIZE; factory then stays null, so the next call retries.
     */
    private void initialize() {
        try {
            KeyManager[] keyManagers = null;
            KeyStore keyStore = keyMaterialProvider.getKeyStore();
            char[] keyPwd = keyMaterialProvider.getKeyPassPhrase();
            X509Certificate[] trustees = keyMaterialProvider.getTrustees();
            TrustManager[] trustManagers = keyMaterialProvider.getTrustManagers();

            if (supportClientAuth) {
                if (keyStore == null) {
                    throw new BAD_PARAM("EstablishTrustInClient is supported, but no keystore has been set");
                }
                KeyManagerFactory kmFact = null;
                // A named JSSE provider is checked and used for each factory; otherwise the
                // platform default is chosen.
                if (jsseProvider != null && jsseProvider.length() > 0) {
                    KeyStoreUtil.checkProvider(jsseProvider, jsseProviderImpl);
                    kmFact = KeyManagerFactory.getInstance(keyManagerAlgorithm, jsseProvider);
                } else {
                    kmFact = KeyManagerFactory.getInstance(keyManagerAlgorithm);
                }
                kmFact.init(keyStore, keyPwd);
                keyManagers = kmFact.getKeyManagers();
            }
            // If we have set a TrustManager, use it
            if (trustManagers == null) {
               // Precedence is the provider's own trust managers, then a PTrustManager over the
               // explicit trustees, then a factory over the keystore; if none of these is
               // available, trustManagers stays null.
               if (trustees != null) {
                  trustManagers = new X509TrustManager[] { new PTrustManager(requireTrustInServer, trustees, orb.getConfiguration()) };
               } else {
                  if (keyStore != null) {
                     TrustManagerFactory tmFactory = null;
                     if (jsseProvider != null && jsseProvider.length() > 0) {
                        KeyStoreUtil.checkProvider(jsseProvider, jsseProviderImpl);
                        tmFactory = TrustManagerFactory.getInstance(trustManagerAlgorithm, jsseProvider);
                     } else {
                        tmFactory = TrustManagerFactory.getInstance(trustManagerAlgorithm);
                     }
                     tmFactory.init(keyStore);
                     trustManagers = tmFactory.getTrustManagers();
                  }
               }
            }

            SSLContext sslcontext = null;
            if (jsseProvider != null && jsseProvider.length() > 0) {
                KeyStoreUtil.checkProvider(jsseProvider, jsseProviderImpl);
                sslcontext =  SSLContext.getInstance("TLS", jsseProvider);
            } else {
                sslcontext =  SSLContext.getInstance("TLS");
            }

            // Null key or trust manager arrays make SSLContext fall back to the installed
            // providers' defaults.
            sslcontext.init(keyManagers, trustManagers, keyMaterialProvider.getSecureRandom());
            factory = sslcontext.getSocketFactory();
            // Signalled only after the factory is in place.
            keyMaterialProvider.setInitialConfigurationDone();
        } catch (Exception e) {
            logger.error("Failed to create SSLSocketFactory from KeyStore", e);
            throw new INITIALIZE("Failed to create SSLSocketFactory from KeyStore: " + e);
        }
    }

    /**
     * Only drops the cached factory; the rebuild happens on the next createSocket.
     */
    public synchronized final void reconfigure() {
        factory = null;
    }

    /**
     * Creates an unconnected socket so it can bind to localPort first (0 lets the system choose)
     * and then connect with connectionTimeOut in milliseconds, where 0 waits without limit.
     */
    public final Socket createSocket(String host, int port, int localPort, int connectionTimeOut) throws IOException {
        SSLSocket s = (SSLSocket)getSocketFactory().createSocket();
        try
        {
           s.bind(new InetSocketAddress((InetAddress)null, localPort));
           s.connect(new InetSocketAddress(host, port), connectionTimeOut);
        }
        catch (final SocketTimeoutException ste) {
           // A timeout becomes the CORBA TIMEOUT exception; on both failure paths the socket is
           // closed before the exception leaves.
           s.close();
           throw new TIMEOUT() ;
        }
        catch (final IOException e) {
           s.close();
           throw e;
        }
        // Connecting does not start the TLS handshake, so restricting suites here still applies to
        // it.
        if (cipherSuites.length > 0) {
            s.setEnabledCipherSuites(cipherSuites);
        }
        SSLListenerUtil.addListener( orb, s );

        return s;
    }

    public final boolean isSSL(Socket s) {
        return (s instanceof SSLSocket);
    }
}
