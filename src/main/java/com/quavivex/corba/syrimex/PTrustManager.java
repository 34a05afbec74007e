/*
 * Decides whether a peer's X.509 chain is acceptable by looking for one of a fixed set of trusted
 * certificates in it. Both check methods call isTrusted, which scans the chain from its last
 * element. On the first match it lets checkChainValidity verify dates and signatures from the leaf
 * up to that match. If no trusted certificate appears, or the chain is null or empty, the result
 * depends only on requiresTrust, and a false result is thrown as an undeclared
 * CertificateException.
 */
package com.quavivex.corba.syrimex;

import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import org.apache.avalon.framework.logger.Logger;
import org.syrimex.config.Configuration;

/**
 * <p>
 * Trust manager that checks certificate chains against a set of trusted
 * certificates.
 * 
 */
public class PTrustManager implements X509TrustManager {

   private X509Certificate[] trustees;
   /**
    * False means chains without any trusted certificate are still accepted.
    */
   private boolean requiresTrust;
   private Logger logger;

   public PTrustManager(boolean required, X509Certificate[] trustees,
                        Configuration conf) {
      this.trustees = trustees;
      this.requiresTrust = required;
      this.logger = conf.getNamedLogger( "quavivex.sec.jsse" );
   }

   public X509Certificate[] getAcceptedIssuers() {
      return trustees;
   }

   private final boolean isTrusted(X509Certificate[] certs) {
      boolean result;
      if (certs != null && certs.length != 0) {
         X509Certificate current;
         int trusteeLength = trustees.length;
         int certsLength = certs.length;
         int i = 0;
         int j = 0;
         if (logger.isDebugEnabled()) {
            logger.debug("check trust for certificate chain with " + certsLength
                         + " elements");
         }
         // check starting from the last cert of the chain
         for (i = certsLength - 1; i >= 0; i--) {
            // Example: with chain [leaf, intermediate, root] and only the intermediate trusted,
            // i=2 finds no match and i=1 triggers validation of indices 0 and 1.
            current = certs[i];
            if (logger.isDebugEnabled()) {
               logger.debug("check trust for certificate: " + current);
            }
            for (j = trusteeLength - 1; j >= 0; j--) {
               // Certificate equality compares encoded forms, so only an exact copy of a trustee
               // matches.
               if (current.equals(trustees[j])) {
                  if (logger.isDebugEnabled()) {
                     logger.debug("found trusted cert " + trustees[j]);
                  }
                  // trusted cert found: the chain up to it must be valid
                  return checkChainValidity(certs, i);
               }
            }
         }
         // no trusted cert in the chain: only fails if trust is required
         if (logger.isDebugEnabled()) {
            logger
                  .debug("trust outcome (no trusted certificate found): " + !requiresTrust);
         }
         result = !requiresTrust;
      } else {
         if (logger.isDebugEnabled()) {
            logger.debug("check trust for empty certificate chain");
            logger.debug("trust outcome: " + !requiresTrust);
         }
         result = !requiresTrust;
      }
      return result;
   }

   private final boolean checkChainValidity(X509Certificate[] chain,
                                            int triggerIndex) {
      boolean result = false;
      try {
         for (int i = 0; i <= triggerIndex; i++) {
            chain[i].checkValidity(); // check time validity
            // Each element is checked against the next one's public key, and the last element of
            // the chain against its own. Example: trigger index 2 in a three-element chain
            // verifies 0 by 1, 1 by 2 and 2 by itself.
            PublicKey r = chain[Math.min(i + 1, chain.length - 1)]
                  .getPublicKey();
            chain[i].verify(r);
         }
         if (logger.isDebugEnabled()) {
            logger.debug("chain verify o.k.");
         }
         result = true;
      } catch (Exception e) {
         // Any failure, whether an expired date or a bad signature, is logged and yields false
         // instead of propagating.
         logger.error("Chain invalid", e);
         result = false;
      }
      return result;
   }

   public void checkClientTrusted(X509Certificate[] certs, String authType) {
      try {
         // authType is ignored, so client and server chains follow the same rules.
         boolean trusted = isTrusted(certs);
         if (!trusted) {
            throw new CertificateException();
         }
      } catch (Throwable err) {
         // rethrow without declaring checked exceptions
         sneakyThrow(err);
      }
   }

   public void checkServerTrusted(X509Certificate[] certs, String authType) {
      try {
         boolean trusted = isTrusted(certs);
         if (!trusted) {
            throw new CertificateException();
         }
      } catch (Throwable err) {
         // rethrow without declaring checked exceptions
         sneakyThrow(err);
      }
   }

   /**
    * The unchecked cast lets a checked exception leave methods that declare none; the method never
    * returns normally.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      throw (T) t;
   }
}
