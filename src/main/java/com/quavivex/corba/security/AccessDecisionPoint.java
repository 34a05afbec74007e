/*
 * Decides whether a caller may invoke an operation on a target by combining a security policy with
 * the caller's credentials. The constructor reads the policy file named by a configuration
 * attribute. loadPolicy builds the policy model, the rule evaluator and the authenticator
 * together, so all three share one model and one event filter. checkAccess resolves the target to
 * a resource the policy knows, asks the authenticator for the caller's identities and level, then
 * asks the rule evaluator about each identity in turn. When update detection is on, a
 * PolicyFileWatcher is given this object as its AccessDecider, with the file name and an interval
 * of 1000.
 */
package com.quavivex.corba.security;

import com.quavivex.accesscontrol.config.AccessControlLoader;
import com.quavivex.accesscontrol.model.AccessControlModel;
import com.quavivex.config.tree.AccessDecider;
import com.quavivex.config.tree.ConfigNode;
import com.quavivex.config.tree.FlagSet;
import com.quavivex.config.tree.Kind;
import com.quavivex.config.tree.PolicyFileWatcher;

import java.io.File;
import java.util.List;

import org.apache.avalon.framework.logger.Logger;
import org.syrimex.config.Configuration;

public class AccessDecisionPoint implements AccessDecider
{

    private AccessController ruleEvaluator;
    private CredentialAuthenticator authenticator;
    private final Logger logger;
    private FlagSet eventFilter;
    private AccessControlModel policy;
    private final Configuration configuration;

    public AccessDecisionPoint( Configuration configuration )
    {
        logger = configuration.getNamedLogger( "quavivex.sec.access" );
        // Created before loadPolicy so that applyEventSettings fills this instance, and the
        // authenticator receives this same instance, which decides which audit events get logged.
        eventFilter = new FlagSet();
        this.configuration = configuration;

        // read security policy
        String policyFileName = configuration.getAttribute( "quavivex.sec.access_policy_file" );
        // Must run before any checkAccess call: policy, ruleEvaluator and authenticator stay null
        // until it completes, and a failure here stops construction.
        loadPolicy( policyFileName );

        if( configuration.getAttributeAsBoolean( "quavivex.sec.configure.detect_updates", false ) )
        {
            // start policy file watcher
            logger.debug( "Starting with reconfigurable security policy" );
            new PolicyFileWatcher( this, policyFileName, 1000, configuration );
        }
        else
        {
            logger.debug( "Starting with fixed security policy" );
        }
    }

    /**
     * Order matters: event settings are applied to the filter, the model is built, and only then
     * are the evaluator and authenticator built from that new model. Each call replaces all three
     * fields, so the authenticator's IP cache starts empty again.
     */
    public void loadPolicy( String policyFileName )
    {
        ConfigNode policyModel = AccessControlLoader.loadConfig( new File( policyFileName ) );
        AccessControlLoader.applyEventSettings( policyModel, eventFilter, configuration.getNamedLogger( "quavivex.sec.config" ) );
        policy = AccessControlLoader.buildModel( policyModel );

        // Initiate rule evaluator
        ruleEvaluator = new AccessController( policy, configuration );

        // Initiate authenticator
        authenticator = new CredentialAuthenticator( policy, configuration, eventFilter );
    }

    public boolean checkAccess( List credentials, String userInterfaceId, String operation, String interfaceId )
    {

        if( logger.isDebugEnabled() )
        {
            logger.debug( "check authZ for op: " + operation );
        }

        // strip prefixes of standard attribute accessor methods

        if( operation.startsWith( "_get_" ) || operation.startsWith( "_set_" ) )
        {
            // Standard accessor prefixes are five characters long, so "_get_balance" becomes
            // "balance" and both reading and writing an attribute are checked under the
            // attribute's own name.
            operation = operation.substring( 5 );
        }

        // The instance id is preferred over the interface id, so a rule for one specific object
        // overrides a rule for its whole interface. If the policy knows neither, access is denied
        // before any authentication runs.
        String targetId = null;
        if( policy.hasResource( userInterfaceId ) )
        {
            targetId = userInterfaceId;
        }
        else if( policy.hasResource( interfaceId ) )
        {
            targetId = interfaceId;
        }

        if( logger.isDebugEnabled() )
        {
            logger.debug( "target ID: " + targetId );
        }

        if( targetId == null )
        {
            if( logger.isWarnEnabled() && eventFilter.get( Kind.ADF_REQUEST_DENIED ) )
            {
                logger.warn( "ADFRequestDeniedFailure (Access denied. Unknown target: " + userInterfaceId + " / " + interfaceId + ")" );
            }
            return false;
        }

        AuthenticationResult authnResult = authenticator.authenticateCredentials( credentials, targetId );

        if( logger.isDebugEnabled() )
        {
            logger.debug( "got authenticationresult: " + authnResult );
        }

        List userIds = authnResult.getAuthenticatedIds();

        // The same level, the highest one any credential reached, is passed for every identity.
        // The first identity allowed grants access. An empty list skips the loop and ends in
        // denial.
        for( int i = 0; i < userIds.size(); i++ )
        {
            // iterate over unique identifiers (if multiple credentials from one
            // client)
            boolean isAllowed = ruleEvaluator.isAllowed( ( String ) userIds.get( i ), targetId, operation, authnResult.getAuthLevel() );

            if( isAllowed )
            {
                if( logger.isInfoEnabled() && eventFilter.get( Kind.ADF_REQUEST_ACCEPTED ) )
                {
                    logger.info( "ADFRequestAcceptedSuccess (Access granted for user " + userIds.get( i ) + ", operation '" + operation + "')" );
                }
                return isAllowed;
            }
        }

        if( logger.isWarnEnabled() && eventFilter.get( Kind.ADF_REQUEST_DENIED ) )
        {
            logger.warn( "ADFRequestDeniedFailure (Access denied for operation " + operation + ")" );
        }
        return false;
    }

}
