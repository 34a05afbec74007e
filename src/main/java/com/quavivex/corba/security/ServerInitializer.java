/*
 * Registers the server security current objects and installs the server request interceptors.
 * doPreInit creates an SSLServerCurrentImpl and a CredentialsCurrentImpl, registers them as
 * SSLServerCurrent and CredentialsCurrent, and keeps them in fields. doPostInit passes those same
 * objects to the interceptors, so it relies on pre-init having run first. The credentials
 * interceptor is always added. The IOR, TSS and access decision interceptors are added only when
 * access control is enabled.
 */
package com.quavivex.corba.security;

import com.quavivex.corba.security.interceptor.IORInterceptor;
import com.quavivex.corba.security.interceptor.TSSInterceptor;

import org.syrimex.orb.AbstractORBInitializer;
import org.omg.PortableInterceptor.ORBInitInfo;

public class ServerInitializer extends AbstractORBInitializer 
{
    private SSLServerCurrentImpl serverCurrent;
    private CredentialsCurrentImpl credentialsCurrent;
    
    public void doPreInit(final ORBInitInfo info)
    {
        try
        {
            this.serverCurrent = new SSLServerCurrentImpl(config);
            
            info.register_initial_reference(
                    "SSLServerCurrent", 
                    this.serverCurrent);
            
            this.credentialsCurrent = new CredentialsCurrentImpl();
            info.register_initial_reference(
                    "CredentialsCurrent", 
                    this.credentialsCurrent);
        }
        catch (Throwable ex)
        {
            rethrow(ex);
        }
    }
    
    public void doPostInit(final ORBInitInfo info)
    {
        try
        {
            info.add_server_request_interceptor(
                new ServerCredentialsInterceptor(
                        this.credentialsCurrent, 
                        this.serverCurrent, 
                        "1_ServerCredentialsInvocationInterceptor",
                        config));

            // Access control stays on unless the configuration sets this attribute to false.
            if (config.getAttributeAsBoolean("quavivex.sec.enable_access_control", true)) 
            {
                info.add_ior_interceptor(new IORInterceptor(this.orb));
                info.add_server_request_interceptor(
                    new TSSInterceptor(this.orb, info, this.credentialsCurrent, "2_TSSInterceptor"));
                info.add_server_request_interceptor(
                    new ServerAccessDecisionInterceptor(this.credentialsCurrent, "3_ServerAccessDecisionInterceptor", config));
            }
                        
        }
        catch (Throwable ex)
        {
            // Failures, including checked exceptions, propagate unchanged.
            rethrow(ex);
        }
    }
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
