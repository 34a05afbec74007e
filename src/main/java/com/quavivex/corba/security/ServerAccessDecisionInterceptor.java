/*
 * A server request interceptor that rejects any request the AccessDecisionPoint does not allow. In
 * receive_request it passes the current thread's credentials, an instance id built from the target
 * object, the operation name and the target's most-derived interface to checkAccess. A denial, or
 * any exception during the check, raises NO_PERMISSION. Every other interception point does
 * nothing.
 */
package com.quavivex.corba.security;

import com.quavivex.corba.syrimex.ObjectUtil;

import org.apache.avalon.framework.logger.Logger;
import org.syrimex.config.Configuration;
import org.syrimex.orb.portableInterceptor.ServerRequestInfoImpl;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

public class ServerAccessDecisionInterceptor extends org.omg.CORBA.LocalObject
                                             implements ServerRequestInterceptor
{

    public static final String INTERCEPTOR_NAME = "ServerAccessDecisionInterceptor";

    private String interceptorName;
    private AccessDecisionPoint accessDecisionPoint;
    private CredentialsCurrent credentialsCurrent;
    private Logger logger;

    public ServerAccessDecisionInterceptor( CredentialsCurrent c, String name, Configuration config )
    {
        credentialsCurrent = c;
        interceptorName = name;

        logger = config.getNamedLogger( "quavivex.sec.access" );
        // Each interceptor builds its own decision point, which reads the policy file now, so
        // construction fails if the policy cannot be loaded.
        accessDecisionPoint = new AccessDecisionPoint( config );
    }

    public String name()
    {
        return interceptorName;
    }

    public void destroy()
    {
    }

    public void receive_request_service_contexts( ServerRequestInfo ri )
    {

    }

    public void receive_request( ServerRequestInfo ri )
    {
        // do the access check
        org.omg.CORBA.Object target = ( ( ServerRequestInfoImpl ) ri ).target();

        boolean success = false;
        // success stays false unless checkAccess returns normally with true, so any exception is
        // logged and then treated as a denial.
        try
        {
            success = accessDecisionPoint.checkAccess( credentialsCurrent
                    .getReceivedCredentials(), ObjectUtil
                    .makeInstanceId( target ), ri.operation(), ri
                    .target_most_derived_interface() );
        }
        catch ( Exception e )
        {
            logger.warn( "Caught exception during access check.", e );
        }

        if ( !success )
        {
            throw new org.omg.CORBA.NO_PERMISSION();
        }

    }

    public void send_reply( ServerRequestInfo ri )
    {
    }

    public void send_exception( ServerRequestInfo ri )
    {
    }

    public void send_other( ServerRequestInfo ri )
    {
    }

}
