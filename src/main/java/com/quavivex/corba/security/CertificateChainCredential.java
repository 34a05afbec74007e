/*
 * Holds an X.509 certificate chain; getCredential returns the same array that was passed in, not a
 * copy.
 */
package com.quavivex.corba.security;

import java.security.cert.X509Certificate;

public class CertificateChainCredential 
{
    private X509Certificate [] certificateChain;

    public CertificateChainCredential(X509Certificate [] chain)
    {
        this.certificateChain = chain;
    }
    
    public X509Certificate[] getCredential()
    {
        return this.certificateChain;
    }
}
