/*
 * Server-side SSLClientCurrentImpl that also keeps a client principal per thread, set by
 * setClientPrincipal and read by getClientPrincipal.
 */
package com.quavivex.corba.security;

import java.security.Principal;

import org.syrimex.config.Configuration;

public class SSLServerCurrentImpl extends SSLClientCurrentImpl implements SSLServerCurrent
{
    /**
     * Each thread sees only the value it set itself; a thread that never set one gets null.
     */
    private final ThreadLocal clientPrincipal = new ThreadLocal();
    
    public SSLServerCurrentImpl (Configuration configuration)
    {
        super(configuration);
    }

    public Principal getClientPrincipal()
    {
        return (Principal)this.clientPrincipal.get();
    }
    
    public void setClientPrincipal(Principal clientPrincipal)
    {
        this.clientPrincipal.set(clientPrincipal);
    }
}
