package com.quavivex.corba.security;

import java.security.KeyStore;
import java.security.cert.X509Certificate;

/**
 * Plugin point for loading key stores and validating certificates. 
 */
public interface KeyStorePlugin 
{
    /**
     * In SSLClientCurrentImpl this loads the store as PKCS12.
     */
    KeyStore getKeyStore(byte[] keyStoreBytes, char[] password);
    KeyStore getKeyStore(byte[] keyStoreBytes, char[] password, String keystoreType, String provName);
    /**
     * A certificate is rejected by throwing. Returning normally accepts it.
     */
    void validate(X509Certificate cert);
}
