/*
 * Supplies keystore, passphrase, trusted certificates, trust managers and randomness to an SSL
 * socket factory, which it is linked to by connectTo and notified of its first successful setup.
 */
package com.quavivex.corba.syrimex;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public interface KeyMaterialProvider {
    public KeyStore getKeyStore();
    public char [] getKeyPassPhrase();
    public X509Certificate[] getTrustees();
    public X509TrustManager[] getTrustManagers();
    public SecureRandom getSecureRandom();
    public void connectTo(ConfigurableSSLSocketFactory factory);
    public void setInitialConfigurationDone();
}
