/*
 * CORBA Current through which a client supplies its SSL key material, key store plugin, random
 * source and trust managers, and reads its local principal.
 */
package com.quavivex.corba.security;

import java.security.KeyStore;
import java.security.Principal;
import java.security.SecureRandom;

import javax.net.ssl.X509TrustManager;

import org.omg.CORBA.Current;

public interface SSLClientCurrent extends Current
{
    public Principal getLocalPrincipal();

    void setKeyStorePlugin (KeyStorePlugin plugin);
    
    void setPKCS12Keystore (
        byte [] keyStore, 
        char[]  password,
        char[]  keyPassPhrase);

    /**
     * In SSLClientCurrentImpl, passing trusted as true also makes the adopted chain the trusted
     * chain.
     */
    void setKeystore (
         KeyStore keyStore, 
         char[] keyPassPhrase,
         boolean trusted);

    void setSecureRandom (SecureRandom secureRandom);
    void setTrustManagers (X509TrustManager[] trustManagers);
}
