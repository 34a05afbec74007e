package com.quavivex.corba.security;

import java.security.KeyStore;
import java.security.Principal;
import java.security.SecureRandom;

import javax.net.ssl.X509TrustManager;

import org.omg.CORBA.Current;

/**
 * Server-side counterpart that also reports the client principal for the current thread.
 */
public interface SSLServerCurrent extends Current
{
    public Principal getLocalPrincipal();
    
    /**
     * Returns the client principal recorded for the current thread, or null
     * if none has been set.
     */
    
    public Principal getClientPrincipal ();

    void setKeyStorePlugin (KeyStorePlugin plugin);
    
    void setPKCS12Keystore (
        byte [] keyStore, 
        char[]  password,
        char[]  keyPassPhrase);

    void setKeystore (
         KeyStore keyStore, 
         char[] keyPassPhrase,
         boolean trusted);

    /**
     * In SSLClientCurrentImpl these two throw BAD_INV_ORDER once initial configuration is done.
     */
    void setSecureRandom (SecureRandom secureRandom);
    void setTrustManagers (X509TrustManager[] trustManagers);
}
