/*
 * Holds the InetAddress given at construction and returns it from getCredential.
 */
package com.quavivex.corba.security;

import java.net.InetAddress;

public class InetAddressCredential 
{
    private InetAddress address;

    public InetAddressCredential(InetAddress address)
    {
        this.address = address;
    }
    
    public InetAddress getCredential () 
    {
        return this.address;
    }
}
