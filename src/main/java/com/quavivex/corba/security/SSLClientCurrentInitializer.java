/*
 * During ORB pre-initialization, registers a new SSLClientCurrentImpl, built from the inherited
 * config, as the initial reference SSLClientCurrent.
 */
package com.quavivex.corba.security;

import org.syrimex.orb.AbstractORBInitializer;
import org.omg.PortableInterceptor.ORBInitInfo;

public class SSLClientCurrentInitializer extends AbstractORBInitializer
{
    public void doPreInit(ORBInitInfo info)
    {
        try
        {
            info.register_initial_reference(
                "SSLClientCurrent", 
                new SSLClientCurrentImpl(this.config));
        }
        catch (Throwable ex)
        {
            // Any failure, such as the name already being registered, is passed on unchanged.
            rethrow(ex);
        }
    }
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
