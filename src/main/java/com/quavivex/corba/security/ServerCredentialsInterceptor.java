/*
 * Collects transport-level credentials for each incoming request into the current thread's
 * CredentialsCurrentImpl, where the access check later reads them. A loopback connection yields
 * the local host address. A plain connection yields the client IP. An SSL connection yields the IP
 * and, when the client sent a chain, a certificate chain credential, and also sets the client
 * principal on the SSL current. Chain-based credentials are cached per SSLSession in a bounded LRU
 * map. The three send_ methods reset the principal and clear the list so it does not carry over to
 * the next request on that thread.
 */
package com.quavivex.corba.security;

import com.quavivex.config.tree.LruCache;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.Principal;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.avalon.framework.logger.Logger;
import org.syrimex.config.Configuration;
import org.syrimex.orb.dsi.ServerRequest;
import org.syrimex.orb.giop.GIOPConnection;
import org.syrimex.orb.iiop.IIOPLoopbackConnection;
import org.syrimex.orb.iiop.ServerIIOPConnection;
import org.syrimex.orb.portableInterceptor.ServerRequestInfoImpl;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

public class ServerCredentialsInterceptor extends org.omg.CORBA.LocalObject
                                          implements ServerRequestInterceptor
{

    public static final String INTERCEPTOR_NAME = "ServerCredentialsInvocationInterceptor";

    private String interceptorName;
    private CredentialsCurrentImpl credentials;

    private Map sessionCache;
    private Logger logger;
    private SSLServerCurrentImpl currentCredentials;
    private CertificateFactory certificateFactory;
    private InetAddress localAddress;

    /**
     * The three credentials built for one SSL session, stored and reused together so a cached
     * session restores both credentials and the principal.
     */
    private class SslSessionCredentials
    {
        public InetAddressCredential     ipCredential;
        public CertificateChainCredential chainCredential;
        public Principal                  principal;
    }

    public ServerCredentialsInterceptor( CredentialsCurrentImpl c, SSLServerCurrentImpl sslc, String name, Configuration config )
    {
        credentials = c;
        currentCredentials = sslc;
        interceptorName = name;
        logger = config.getNamedLogger( "quavivex.sec.creds" );
        // The LRU map is wrapped in synchronizedMap because requests arrive on many threads. Its
        // size comes from the configuration, 25 by default.
        sessionCache = Collections.synchronizedMap( new LruCache( config.getAttributeAsInteger( "quavivex.sec.ssl_session_cache_size", 25 ) ) );

        try
            {
            // Resolved once and used as the IP credential for every loopback request. If it cannot
            // be resolved, construction fails.
            localAddress = InetAddress.getLocalHost();
        }
        catch( UnknownHostException ex )
        {
            throw new RuntimeException( ex );
        }

        try
        {        
            certificateFactory = CertificateFactory.getInstance( "X.509" );
        }
        catch( Exception ex )
        {
            if( logger.isErrorEnabled() )
            {
                logger.error( "Could not retrieve an X.509 certificate factory!", ex );
            }
            // The certificate factory is needed for every new SSL chain, so its absence stops the
            // interceptor from being created.
            throw new org.omg.CORBA.INITIALIZE( "Could not retrieve an X.509 certificate factory!" + ex );
        }
    }

    public String name()
    {
        return interceptorName;
    }

    public void destroy()
    {
    }

    public void receive_request( ServerRequestInfo ri )
    {
        // do nothing
    }

    public void receive_request_service_contexts( ServerRequestInfo ri )
    {
        // A request with no ServerRequest adds no credential, so the later access check sees an
        // empty list unless earlier entries remain on the thread.
        ServerRequest  request    = ( ( ServerRequestInfoImpl )ri ).request;

        if( request == null )
        {
            return;
        }

        GIOPConnection connection = request.getConnection();

        if( connection == null )
        {
            if( logger.isErrorEnabled() )
            {
                logger.error( "target has no connection!" );
            }
            return;
        }

        // Loopback is checked before the cast below, which then assumes any other transport is a
        // ServerIIOPConnection.
        if( connection.getTransport() instanceof IIOPLoopbackConnection )
        {
            logger.debug( "request from loopback connection" );
            credentials.addCredential( new InetAddressCredential( localAddress ) );
            return;
        }

        ServerIIOPConnection iiopconnection = ( ServerIIOPConnection ) connection.getTransport();
        InetAddress client = iiopconnection.getSocket().getInetAddress();

        if( logger.isDebugEnabled() )
        {
            logger.debug( "Request from IP " + client );
        }

        if( !connection.isSSL() )
        {
            logger.debug( "non SSL" );
            // A non-SSL request supplies only the client address, and the principal is left as it
            // was.
            credentials.addCredential( new InetAddressCredential( client ) );
            return;
        }

        SSLSession sslsession = ( ( SSLSocket ) iiopconnection.getSocket() ).getSession();
        SslSessionCredentials cachedSslSession;

  
        // The key is the SSLSession object itself, so every request over one session reuses the
        // credentials built for its first request.
        if( ( cachedSslSession = ( SslSessionCredentials ) sessionCache.get( sslsession ) ) != null )
        {
            // Reuse cached creds.
            credentials.addCredential( cachedSslSession.ipCredential );
            credentials.addCredential( cachedSslSession.chainCredential );
            currentCredentials.setClientPrincipal( cachedSslSession.principal );
            logger.debug( "Reusing SSL session credentials." );
            return;
        }
        logger.debug( "No SSL session credentials in cache." );

        // Nope, no credentials in session cache, create & register new ones
        X509Certificate[] x509certs;

        try
        {
            java.security.cert.Certificate certs[] = sslsession.getPeerCertificates();
            x509certs = new X509Certificate[certs.length];

            // Each certificate is rebuilt through the X.509 factory from its encoded bytes, so
            // every element is an X509Certificate from this factory and keeps its position in the
            // chain.
            for( int j = x509certs.length - 1; 0 <= j; j-- )
            {
                x509certs[j] = ( X509Certificate ) certificateFactory.generateCertificate( new java.io.ByteArrayInputStream( certs[j].getEncoded() ) );
            }
        }
        catch( SSLPeerUnverifiedException ex )
        {
            // the client sent no certificate
            x509certs = null;
        }
        catch( Exception ex )
        {
            // Any other failure returns without adding even the IP credential, which leaves the
            // request with no credentials from this interceptor.
            logger.warn( "Caught exception in ServerInvocationInterceptor", ex );
            return;
        }

        // Sessions without a chain are not cached, so the peer lookup is repeated on each request,
        // and only the IP credential is added.
        if( x509certs == null || x509certs.length == 0 )
        {
            credentials.addCredential( new InetAddressCredential( client ) );
            if( logger.isInfoEnabled() )
            {
                logger.info( "Client sent no certificate chain!" );
            }
        }
        else
        {
            // Create session creds 
            SslSessionCredentials ssc = new SslSessionCredentials();
            ssc.ipCredential = new InetAddressCredential( client );
            ssc.chainCredential = new CertificateChainCredential( x509certs );
            ssc.principal = new CertificateChainPrincipal( x509certs );
            // Register cred in thread
            credentials.addCredential( ssc.ipCredential );
            credentials.addCredential( ssc.chainCredential );
            currentCredentials.setClientPrincipal( ssc.principal );
            // ... and cache for later (possible) reuse
            sessionCache.put( sslsession, ssc );
        }
    }

    public void send_reply( ServerRequestInfo ri )
    {
        // Resetting after the reply keeps this request's principal and credentials from reaching
        // the next request served by the same thread.
        currentCredentials.setClientPrincipal( null );
        credentials.clearCredentials();
    }

    public void send_exception( ServerRequestInfo ri )
    {
        // Same reset as send_reply, run when the request ends with an exception.
        currentCredentials.setClientPrincipal( null );
        credentials.clearCredentials();
    }

    public void send_other( ServerRequestInfo ri )
    {
        // Same reset as send_reply, run for the remaining reply outcomes.
        currentCredentials.setClientPrincipal( null );
        credentials.clearCredentials();
    }

}
