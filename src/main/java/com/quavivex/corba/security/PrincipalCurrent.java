package com.quavivex.corba.security;

import java.security.Principal;

import org.omg.CORBA.Current;

/**
 * Current object that gives access to the principals of the peer.
 */
public interface PrincipalCurrent extends Current
{
    /**
     * @return An array of the Principal objects belonging to the peer.
     */
    Principal [] getPeerPrincipals();

    /**
     * @return The Principal object belonging to the peer.
     */
    Principal getPeerPrincipal();
}
