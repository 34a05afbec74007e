package com.quavivex.accesscontrol.model;

public class X509Subject
{
    public X509Subject(com.quavivex.corba.security.auth.DistinguishedName subject)
    {
        this.subject = subject;
    }

    public com.quavivex.corba.security.auth.DistinguishedName getSubject()
    {
        return subject;
    }

    private com.quavivex.corba.security.auth.DistinguishedName subject;
}
