/*
 * Holds an asserted identity as a string, set once at construction and returned by getCredential.
 */
package com.quavivex.corba.security;

public class AssertedIdentityCredential 
{
    private String identity;
    
    public AssertedIdentityCredential(String identity)
    {
        this.identity = identity;
    }
    
    public String getCredential()
    {
        return this.identity;
    }
}
