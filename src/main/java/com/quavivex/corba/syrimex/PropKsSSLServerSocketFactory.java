/*
 * Lets an SSL server socket factory take its key material from a keystore named in configuration,
 * acting as its own KeyMaterialProvider. configure runs the parent's setup first, which sets the
 * keystore provider fields used here. It then loads the store and installs itself as provider,
 * replacing the one the parent resolved. Trustees, trust managers and the random source are null,
 * so with client authentication the parent falls back to a TrustManagerFactory over this keystore,
 * and JSSE uses its default randomness.
 */
package com.quavivex.corba.syrimex;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import org.apache.avalon.framework.configuration.Configurable;
import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.ConfigurationException;
import org.syrimex.orb.ORB;
import org.syrimex.security.ssl.sun_jsse.KeyStoreUtil;

public class PropKsSSLServerSocketFactory extends SSLServerSocketFactory
   implements KeyMaterialProvider, Configurable
{

   private KeyStore keyStore;
   private char[] keyPass;

   public PropKsSSLServerSocketFactory( ORB orb ) {
      super(orb);
   }

   public void configure(Configuration conf) throws ConfigurationException {
      super.configure(conf);
      String keyLocation = conf.getAttribute("syrimex.security.keystore");
      String keyPassStr = conf.getAttribute("syrimex.security.keystore_password");
      keyPass = keyPassStr.toCharArray();
      // The keystore type defaults to JKS when not configured.
      String keyType = conf.getAttribute("syrimex.security.keystore_type", "JKS");
      try {
         keyStore = KeyStoreUtil.getKeyStore(keyLocation, keyPass, keyType, keystore_provider, 
                                             keystore_provider_impl);
      } catch (IOException e) {
         throw new ConfigurationException("unable to access keystore", conf , e);
      } catch (GeneralSecurityException e) {
         throw new ConfigurationException("unable to access keystore", conf , e);
      } 
      // Must come after super.configure, or the parent's own provider lookup would replace this
      // one.
      setKeyMaterialProvider( this );
   }

   public void connectTo( ConfigurableSSLSocketFactory factory ) {
   }

   public char[] getKeyPassPhrase() {
      return keyPass;
   }

   public KeyStore getKeyStore() {
      return keyStore;
   }

   public SecureRandom getSecureRandom() {
      return null;
   }

   public X509Certificate[] getTrustees() {
      return null;
   }

   public X509TrustManager[] getTrustManagers() {
      return null;
   }

   public void setInitialConfigurationDone() {
   }
}
