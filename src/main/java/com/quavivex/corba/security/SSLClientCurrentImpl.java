/*
 * Holds the key store, key pass phrase, local principal, trusted chain, SecureRandom and trust
 * managers, and hands them out through getters as a KeyMaterialProvider. setPKCS12Keystore loads a
 * store through the current KeyStorePlugin, which is this object unless replaced. setKeystore then
 * adopts the first key entry with an X.509 chain and validates that chain through the same plugin.
 * setSecureRandom and setTrustManagers must come before setInitialConfigurationDone and throw
 * BAD_INV_ORDER after it. Once configuration is done and a factory is attached by connectTo, every
 * setKeystore call asks that factory to reconfigure.
 */
package com.quavivex.corba.security;

import com.quavivex.corba.syrimex.ConfigurableSSLSocketFactory;
import com.quavivex.corba.syrimex.KeyMaterialProvider;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.X509TrustManager;

import org.apache.avalon.framework.logger.Logger;
import org.syrimex.config.Configuration;
import org.syrimex.security.ssl.sun_jsse.KeyStoreUtil;
import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.LocalObject;

public class SSLClientCurrentImpl extends LocalObject implements  KeyMaterialProvider, KeyStorePlugin,  SSLClientCurrent
{
    private final static X509Certificate [] EMPTY_CHAIN = new X509Certificate[0];

    private KeyStore keyStore;
    private char[] keyPassPhrase;
    private X509CertificateChainPrincipal localPrincipal;

    /**
     * Starts as an empty array, so getTrustees never returns null; only setKeystore with trusted
     * set to true replaces it.
     */
    private X509Certificate[] trustees = EMPTY_CHAIN;

    private ConfigurableSSLSocketFactory socketFactory;
    protected final Logger logger;
    private SecureRandom secureRandom;
    private X509TrustManager[] trustManagers;
    private boolean initialConfigurationDone;
    /**
     * By default this object's own getKeyStore and validate are used; setKeyStorePlugin swaps in
     * another implementation.
     */
    private KeyStorePlugin keyStorePlugin = this;
    private String keystoreProvider = null;
    private String keystoreProviderImpl = null;

    public SSLClientCurrentImpl(Configuration configuration)
    {
        this.logger = configuration.getNamedLogger("quavivex.sec.creds");
        // Both names are null when not configured; a null or empty provider name makes getKeyStore
        // use the default provider lookup.
        keystoreProvider = configuration.getAttribute("syrimex.security.keystore_provider", null);
        keystoreProviderImpl = configuration.getAttribute("syrimex.security.keystore_provider_impl", null);
    }

    public synchronized Principal getLocalPrincipal()
    {
        return this.localPrincipal;
    }

    public void setPKCS12Keystore(final byte[] keyStoreBytes, char[] password, char[] keyPass)
    {
        // trusted is true here, so the adopted chain also becomes the trustees.
        this.setKeystore(this.keyStorePlugin.getKeyStore(keyStoreBytes, password, "PKCS12", keystoreProvider), keyPass, true);
    }

    public KeyStore getKeyStore(final byte[] keyStoreBytes, char[] password)
    {
        return this.getKeyStore(keyStoreBytes, password, "PKCS12", keystoreProvider);
    }
    
    public KeyStore getKeyStore(final byte[] keyStoreBytes, char[] password, String keystoreType, String provName)
    {
        try
        {
            KeyStore theStore = null;
            if (provName != null && provName.length() > 0)
            {
                Provider prov = null;
                try {
                    prov = KeyStoreUtil.checkProvider(provName, keystoreProviderImpl);
                } catch (Exception e) {
                    // Any failure while building the provider becomes a NoSuchProviderException,
                    // which the outer catch passes on unchanged.
                    throw new NoSuchProviderException("Cannot instantiate provider implementation: " + keystoreProviderImpl + "for the " + provName + " provider. Cause: " + e.getMessage());
                }
                theStore = KeyStore.getInstance(keystoreType, prov);
            } else {
                theStore = KeyStore.getInstance(keystoreType);
            }

            // A wrong password or malformed bytes make load throw, and that exception reaches the
            // caller unchanged.
            theStore.load(new ByteArrayInputStream(keyStoreBytes), password);

            return theStore;
        }
        catch (Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public synchronized void setKeystore(KeyStore store, char[] keyPass, boolean trusted)
    {
        try
        {
            // The store and pass phrase are replaced before the scan, so they stay set even if the
            // scan below throws.
            this.keyStore = store;
            this.keyPassPhrase = keyPass;

            for (Enumeration aliases = this.keyStore.aliases(); aliases.hasMoreElements();)
            {
                String alias = (String) aliases.nextElement();

                if (!this.keyStore.isKeyEntry(alias))
                {
                    continue;
                }

                // The key itself is not kept; the call makes a pass phrase that cannot recover the
                // key fail here, before any chain is adopted.
                this.keyStore.getKey(alias, keyPass);

                Certificate[] certs = this.keyStore.getCertificateChain(alias);

                if (certs == null || certs.length == 0)
                {
                    continue;
                }

                if (!(certs[0] instanceof X509Certificate))
                {
                    if (this.logger.isDebugEnabled())
                    {
                        this.logger.debug("Encountered certificate of type " + certs[0].getClass().getName());
                    }
                    continue;
                }

                X509Certificate[] chain = new X509Certificate[certs.length];
                // Every element must be an X509Certificate, not just the first, or arraycopy
                // throws ArrayStoreException.
                System.arraycopy(certs, 0, chain, 0, certs.length);
                // The principal is set before validation, so a validation failure leaves it
                // replaced while the trustees keep their old value.
                this.localPrincipal = new CertificateChainPrincipal(chain);

                for (int i = 0; i < chain.length; i++)
                {
                    this.keyStorePlugin.validate(chain[i]);
                }

                if (trusted)
                {
                    this.trustees = chain;
                }
                // Only the first usable alias is taken; if none qualifies, the local principal and
                // trustees keep their previous values.
                break;
            }

            // No reconfigure happens before setInitialConfigurationDone, or while no factory is
            // connected.
            if (this.initialConfigurationDone && this.socketFactory != null)
            {
                this.socketFactory.reconfigure();
            }
        }
        catch (Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public void validate(X509Certificate certificate)
    {
        try
        {
            // Throws when the current date lies outside the certificate's validity period.
            certificate.checkValidity();
        }
        catch (Throwable ex)
        {
            throw rethrow(ex);
        }
    }

    public void connectTo (ConfigurableSSLSocketFactory sslSocketFactory)
    {
        this.socketFactory = sslSocketFactory;
    }

    public synchronized void setSecureRandom(SecureRandom secureRandom)
    {
        if (this.initialConfigurationDone)
        {
            throw new BAD_INV_ORDER("The SSL socket factory has already been configured, so setting the SecureRandom at this time doesn't have any effect");
        }

        this.secureRandom = secureRandom;
    }

    public synchronized void setTrustManagers(X509TrustManager[] trustManagers)
    {
        if (this.initialConfigurationDone)
        {
            throw new BAD_INV_ORDER("The SSL socket factory has already been configured, so setting the TrustManager[] at this time doesn't have any effect");
        }

        this.trustManagers = trustManagers;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public char[] getKeyPassPhrase()
    {
        return this.keyPassPhrase;
    }

    public KeyStore getKeyStore()
    {
        return this.keyStore;
    }

    public SecureRandom getSecureRandom()
    {
        return this.secureRandom;
    }

    public X509Certificate [] getTrustees ()
    {
        return this.trustees;
    }

    public X509TrustManager[] getTrustManagers()
    {
        return this.trustManagers;
    }

    public void setInitialConfigurationDone()
    {
        this.initialConfigurationDone = true;
    }

    public void setKeyStorePlugin(KeyStorePlugin keyStorePlugin)
    {
        this.keyStorePlugin = keyStorePlugin;
    }

    /**
     * Throws t unchanged, so checked exceptions pass through methods that declare none. The
     * declared return type lets callers write throw rethrow(ex), but the method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
