/*
 * CORBA Current that exposes the received credentials as an untyped List.
 */
package com.quavivex.corba.security;

import java.util.List;

import org.omg.CORBA.Current;

public interface CredentialsCurrent extends Current
{
    public List getReceivedCredentials();
}
