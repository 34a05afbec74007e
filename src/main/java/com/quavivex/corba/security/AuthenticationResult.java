/*
 * Pairs the highest authentication level a caller reached with the identifiers it authenticated
 * as. The list reference is stored and returned as given.
 */
package com.quavivex.corba.security;

import java.util.List;

public class AuthenticationResult
{

    private int authLevel;
    private List authenticatedIds;

    public AuthenticationResult( int authLevel, List authenticatedIds )
    {
        this.authLevel = authLevel;
        this.authenticatedIds = authenticatedIds;
    }

    public List getAuthenticatedIds()
    {
        return authenticatedIds;
    }

    public int getAuthLevel()
    {
        return authLevel;
    }

    public String toString()
    {
        return "AuthenticationResult: (highest ALA=" + authLevel
                + ", authenticated ID's=" + authenticatedIds + ")";
    }

}
