/*
 * Wraps an X500Principal and keys equality on its CANONICAL form: for example "CN=Test, O=Example"
 * and "cn=test,o=example" both canonicalize to "cn=test,o=example", so equals is true and hashCode
 * matches; toString keeps the RFC 2253 form.
 */
package com.quavivex.corba.security.auth;

import javax.security.auth.x500.X500Principal;

// An X.500 distinguished name; two names are equal when their canonical forms are.
public class DistinguishedName
{
    public DistinguishedName(String name)
    {
        // X500Principal throws IllegalArgumentException when the name cannot be parsed.
        principal = new X500Principal(name);
        canonical = principal.getName(X500Principal.CANONICAL);
    }

    public DistinguishedName(java.security.Principal principal)
    {
        this(principal.getName());
    }

    public boolean equals(Object o)
    {
        return (o instanceof DistinguishedName) && canonical.equals(((DistinguishedName)o).canonical);
    }

    public int hashCode()
    {
        return canonical.hashCode();
    }

    public String toString()
    {
        return principal.getName();
    }

    private X500Principal principal;
    private String canonical;
}
