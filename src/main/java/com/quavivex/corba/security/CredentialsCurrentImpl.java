/*
 * Keeps the credentials received for the current request in a per-thread list. Each thread lazily
 * gets its own empty ArrayList, so concurrent requests on different threads do not see each
 * other's credentials. The list lives until clearCredentials empties it, and nothing else removes
 * entries.
 */
package com.quavivex.corba.security;

import java.util.ArrayList;
import java.util.List;

public class CredentialsCurrentImpl extends org.omg.CORBA.LocalObject
                                    implements CredentialsCurrent
{

    private ThreadLocal credentialStore = new ThreadLocal()
    {
        protected Object initialValue()
        {
            return new ArrayList();
        }
    };

    public List getReceivedCredentials()
    {
        // Returns the live per-thread list, not a copy, so later additions and clears show through
        // it.
        return ( List ) credentialStore.get();
    }

    public void addCredential( Object cred )
    {
        ( ( List ) credentialStore.get() ).add( cred );
    }

    public void clearCredentials()
    {
        ( ( List ) credentialStore.get() ).clear();
    }

}
