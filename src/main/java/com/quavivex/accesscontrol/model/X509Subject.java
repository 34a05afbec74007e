/*
 * Wraps a distinguished name used as an X.509 user credential; the loader builds it from the
 * "authdn" value.
 */
package com.quavivex.accesscontrol.model;

import com.quavivex.corba.security.auth.DistinguishedName;

public class X509Subject
{
    public X509Subject(DistinguishedName subject)
    {
        this.subject = subject;
    }

    public DistinguishedName getSubject()
    {
        return subject;
    }

    private DistinguishedName subject;
}
