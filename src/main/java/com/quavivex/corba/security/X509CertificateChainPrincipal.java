/*
 * Principal that also exposes an X.509 certificate chain; SSLClientCurrentImpl stores its local
 * principal as this type.
 */
package com.quavivex.corba.security;

import java.security.Principal;
import java.security.cert.X509Certificate;

public interface X509CertificateChainPrincipal extends Principal 
{
    public X509Certificate[] getCertificateChain();
}
