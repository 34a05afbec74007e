/*
 * Represents a client by its X.509 certificate chain, which must not be null or empty. getName and
 * toString come from the subject DN of the first certificate in the chain. Two instances are equal
 * when their chains hold equal certificates in the same order.
 */
package com.quavivex.corba.security;

import java.security.Principal;
import java.security.cert.X509Certificate;
import java.util.Arrays;

public class CertificateChainPrincipal implements X509CertificateChainPrincipal
{
    private X509Certificate[] certificateChain      = null;
    private Principal         subjectPrincipal      = null;


    public CertificateChainPrincipal(X509Certificate[] chain)
    {
        if ( null == chain || 0 == chain.length )
        {
            throw new IllegalArgumentException
                ("\"chain\" argument must not be null or empty");
        }
        certificateChain = chain;
        // The subject is read once here from element 0, so later changes to the array do not
        // change the name this principal reports.
        subjectPrincipal = certificateChain[0].getSubjectDN();
    }
    
    public X509Certificate[] getCertificateChain()
    {
        return certificateChain;
    }

    public boolean equals( Object obj )
    {
        if ( obj instanceof CertificateChainPrincipal )
        {
            CertificateChainPrincipal cbp = (CertificateChainPrincipal) obj;
            // Arrays.equals compares element by element using each certificate's equals, so two
            // separate arrays holding equal certificates count as equal.
            return Arrays.equals(certificateChain, cbp.certificateChain);
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT
            ("X509CertificateChainPrincipal.hashCode() is not implemented");
    }

    public String getName()
    {
        return subjectPrincipal.getName();
    }

    public String toString()
    {
        return subjectPrincipal.toString();
    }

}
