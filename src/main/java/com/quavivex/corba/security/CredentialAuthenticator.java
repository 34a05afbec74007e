/*
 * Maps the credentials gathered for a request to user identifiers and an authentication level,
 * based on one access-control model. The constructor indexes each user's IP restrictions and X.509
 * subjects once. Passwords are looked up per user when a request needs them.
 * authenticateCredentials tries each credential whose type is strong enough for the target
 * resource, collects the qualified user names that match, and then applies the asserted-identity
 * and public-role rules. IP matches are cached per address for as long as this instance exists.
 */
package com.quavivex.corba.security;

import com.quavivex.accesscontrol.model.AccessControlModel;
import com.quavivex.accesscontrol.model.IpRestriction;
import com.quavivex.accesscontrol.model.PasswordCredential;
import com.quavivex.accesscontrol.model.Resource;
import com.quavivex.accesscontrol.model.User;
import com.quavivex.accesscontrol.model.X509Subject;
import com.quavivex.config.tree.Base64Codec;
import com.quavivex.config.tree.FlagSet;
import com.quavivex.config.tree.Kind;
import com.quavivex.corba.security.auth.DistinguishedName;

import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.avalon.framework.logger.Logger;
import org.syrimex.config.Configuration;

public class CredentialAuthenticator
{

    /**
     * A credential type is tried only if the resource's required level is at or below that type's
     * level. For example, a required level of LEVEL_MID (5) allows only certificates (7), and
     * skips IP (1) and username/password (2).
     */
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_IP = 1;
    public static final int LEVEL_BASIC = 2;
    public static final int LEVEL_MID = 5;
    public static final int LEVEL_CERT = 7;
    public static final int LEVEL_HIGH = 9;
    /**
     * A resource with this required level returns emptyResult at once, so no credential is checked
     * at all.
     */
    public static final int LEVEL_ANONYMOUS = 10;

    private static final String SHA1_PREFIX = "sha1:";
    /**
     * A stored password that starts with this prefix is compared literally after the prefix. Any
     * other stored value is compared with hashPassword's output, "sha1:" followed by the Base64 of
     * the digest.
     */
    private static final String PLAIN_PREFIX = ":";
    /**
     * One shared instance is returned for every anonymous target, so its identifier list is the
     * same object in every such result.
     */
    private static final AuthenticationResult emptyResult = new AuthenticationResult( LEVEL_NONE, new ArrayList( 0 ) );

    private Logger logger;
    private AccessControlModel policy;
    /**
     * Maps a client address to the User it first matched. Entries are never removed, and only
     * successful matches are stored.
     */
    private Hashtable ipAuthCache = new Hashtable();
    /**
     * ipEntries and ipUsers are parallel lists: ipUsers at index i owns the restriction at
     * ipEntries index i. A user with several restrictions appears several times.
     */
    private List ipEntries = new ArrayList();
    private List ipUsers = new ArrayList();
    /**
     * Keyed by each X509Subject's getSubject() value. Lookups use a DistinguishedName, so a hit
     * needs those two to be equal.
     */
    private Map dnUsers = new HashMap();
    private FlagSet eventFilter;

    public CredentialAuthenticator( AccessControlModel policy,
                                    Configuration configuration,
                                    FlagSet eventFilter )
    {
        this.eventFilter = eventFilter;
        logger = configuration.getNamedLogger( "quavivex.sec.auth" );
        this.policy = policy;
        List users = policy.getUsers();

        for ( int i = 0; i < users.size(); i++ )
        {
            User user = ( User ) users.get( i );
            List credentials = user.getCredentials();

            for ( int j = 0; j < credentials.size(); j++ )
            {
                Object o = credentials.get( j );
                Class clazz = o.getClass();

                // The class is compared exactly, so subclasses are not indexed. Other credential
                // types stay on the User and are read when needed, as passwords are by
                // authenticateUser.
                if ( clazz == IpRestriction.class )
                {
                    ipEntries.add( o );
                    ipUsers.add( user );
                }
                else if ( clazz == X509Subject.class )
                {
                    dnUsers.put( ( ( X509Subject ) o ).getSubject(), user );
                }
            }
        }
    }

    public AuthenticationResult authenticateCredentials( List credentials, String targetId )
    {
        String assertedIdentity = null;
        boolean hasAssertedIdentity = false;
        int requiredAuthLevel = LEVEL_NONE;
        int newAuthLevel = LEVEL_NONE;
        List userIds = new ArrayList();
        Resource res = policy.getResource( targetId );
        // A target missing from the policy needs LEVEL_NONE, which lets every credential type be
        // tried.
        requiredAuthLevel = ( res == null ) ? LEVEL_NONE : res.getAccessLevel();

        if ( logger.isDebugEnabled() )
        {
            logger.debug( "requiredAuthLevel is " + requiredAuthLevel );
        }

        if ( requiredAuthLevel == LEVEL_ANONYMOUS )
        {
            // minimum level needed means any access anyway, no need for any
            // authentication
            return emptyResult;
        }

        for ( int i = 0; i < credentials.size(); i++ )
        {
            Object o = credentials.get( i );
            Class clazz = o.getClass();

            logger.debug( "CredentialClass[" + i + "] = " + clazz );

            // Only the subject of the first certificate is checked. The chain must have at least
            // one element, or indexing chain[0] fails.
            if ( clazz == CertificateChainCredential.class && requiredAuthLevel <= LEVEL_CERT )
            {
                X509Certificate[] chain = ( ( CertificateChainCredential ) o ).getCredential();

                String u = authenticatePrincipal( chain[0].getSubjectDN() );

                if ( u != null )
                {
                    userIds.add( u );
                    newAuthLevel = Math.max( newAuthLevel, LEVEL_CERT );
                }
            }
            else if ( clazz == InetAddressCredential.class && requiredAuthLevel <= LEVEL_IP )
            {
                InetAddress ip = ( ( InetAddressCredential ) o ).getCredential();
                String u = authenticateIp( ip );

                if ( u != null )
                {
                    userIds.add( u );
                    newAuthLevel = Math.max( newAuthLevel, LEVEL_IP );
                }
            }
            else if ( clazz == UsernamePasswordCredential.class && requiredAuthLevel <= LEVEL_BASIC )
            {
                UsernamePasswordCredential cred = ( UsernamePasswordCredential ) o;

                String u = authenticateUser( cred.getUsername(),
                                             cred.getPassword() );

                if ( u != null )
                {
                    userIds.add( u );
                    newAuthLevel = Math.max( newAuthLevel, LEVEL_BASIC );
                }
            }
            else if ( clazz == AssertedIdentityCredential.class )
            {
                // An asserted identity is read whatever the required level is. If several are
                // sent, the last one wins, and a user the policy does not know clears it again.
                assertedIdentity = ( ( AssertedIdentityCredential ) o )
                        .getCredential();
                hasAssertedIdentity = true;

                if ( logger.isDebugEnabled() )
                {
                    logger.debug( "Found asserted id: " + assertedIdentity );
                }

                if ( !policy.hasUser( assertedIdentity ) )
                {
                    if ( logger.isDebugEnabled() )
                    {
                        logger.debug( "Asserted id " + assertedIdentity
                                      + " unknown" );
                    }

                    hasAssertedIdentity = false;
                    assertedIdentity = null;
                }
            }
        }

        // An empty list is only logged here. Whether the caller still gets the public role depends
        // on the required level checked below.
        if ( userIds.isEmpty() )
        {
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "Unknown client, no IDs found for credentials" );
            }
        }

        // An assertion only counts if some other credential authenticated. It then replaces all
        // other ids, and it is kept only when a certificate matched. Example: an IP credential
        // plus an assertion leaves the list empty at level 1, so on a resource needing level 1 no
        // role is added and access fails.
        if ( userIds.size() > 0 && hasAssertedIdentity )
        {
            logger.debug( "Found asserted id, removing other uids" );
            userIds.clear();

            // only a caller known by its certificate may assert identities
            if ( assertedIdentity != null && newAuthLevel >= LEVEL_CERT )
            {
                userIds.add( AccessControlModel.USER_PREFIX + assertedIdentity );
            }
        }

        // The public role is added last, either for a resource that needs nothing or when at least
        // one identity was found.
        if ( ( requiredAuthLevel == LEVEL_NONE ) || ( userIds.size() > 0 ) )
        {
            userIds.add( "role.PUBLIC" );
        }

        // The level is the highest among credentials that matched. For example, an IP match plus a
        // certificate match gives 7, even though the IP credential alone gave 1.
        return new AuthenticationResult( newAuthLevel, userIds );
    }

    private String hashPassword( String password )
    {
        try
        {
            // The result is "sha1:" followed by the Base64 of the SHA digest. If hashing fails,
            // ":" plus the input is returned instead. This method is only called for stored values
            // that do not start with ":", so that fallback never matches one.
            MessageDigest md = MessageDigest.getInstance( "SHA" );
            md.update( password.getBytes() );
            byte[] sha1 = Base64Codec.encode( md.digest() );

            if ( sha1 != null )
            {
                return SHA1_PREFIX + new String( sha1 );
            }
            logger.error( "error: base64 decoding returns null" );
        }
        catch ( NoSuchAlgorithmException e )
        {
            logger.error( "error: hash algoritm SHA is not available" );
        }

        return PLAIN_PREFIX + password;
    }

    private boolean matchPassword( String password, String indexPassword )
    {
        if ( logger.isDebugEnabled() )
        {
            logger.debug( "Trying to match password" );
        }

        // Example: a stored ":secret" matches the input "secret" with no hashing.
        if ( indexPassword.startsWith( PLAIN_PREFIX ) ) // plain string, match
        // value without
        // prefix
        {
            return indexPassword.substring( PLAIN_PREFIX.length() )
                    .equals( password );
        }

        // else match hash value against hashed input string
        return hashPassword( password ).equals( indexPassword );
    }

    /**
     * Returns the qualified name on the first of the user's password credentials that matches. An
     * unknown uid returns null without logging the failure event, which is logged only when the
     * user exists and no password matched.
     */
    public String authenticateUser( String uid, String password )
    {
        if ( logger.isDebugEnabled() )
        {
            logger.debug( "uid " + uid + " password <hidden>" );
        }

        User user = policy.getUser( uid );

        if ( user == null )
        {
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "User with id " + uid + " not found" );
            }

            // no such user
            return null;
        }

        List credentials = user.getCredentials();

        for ( int i = 0; i < credentials.size(); i++ )
        {
            Object o = credentials.get( i );

            if ( o.getClass() == PasswordCredential.class )
            {
                PasswordCredential exp = ( PasswordCredential ) o;

                if ( matchPassword( password, exp.getPassword() ) )
                {
                    if ( logger.isInfoEnabled() && eventFilter
                            .get( Kind.BASIC_AUTH_SUCCESS ) )
                    {
                        logger.info( "AuthenticationBasicAuthenticationSuccess "
                                     + user.getQualifiedName() );
                    }

                    return user.getQualifiedName();
                }
            }
        }

        if ( logger.isWarnEnabled() && eventFilter.get( Kind.BASIC_AUTH_FAILURE ) )
        {
            logger.warn( "AuthenticationBasicAuthenticationFailure" );
        }

        return null;
    }

    /**
     * @param client
     *            IP client to be authenticated
     * @return UserID corresponding to the matching IP, <code>null</code> if no
     *         match is found.
     */
    public String authenticateIp( InetAddress client )
    {
        if ( client == null )
        {
            throw new IllegalArgumentException( "IP Address must not be null!" );
        }

        if ( logger.isDebugEnabled() )
        {
            logger.debug( "trying to authenticate IP " + client );
        }

        // look in cache for IP if present
        User cachedUser = ( User ) ipAuthCache.get( client );

        if ( cachedUser != null )
        {
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "authenticate: cache hit for userId "
                              + cachedUser.getQualifiedName() );
            }

            if ( logger.isInfoEnabled() && eventFilter.get( Kind.IP_AUTH_SUCCESS ) )
            {
                logger
                        .info( "IPBasedAuthenticationSuccess "
                               + cachedUser.getQualifiedName() );
            }

            return cachedUser.getQualifiedName();
        }

        for ( int i = 0; i < ipEntries.size(); i++ )
        {
            IpRestriction ipe = ( IpRestriction ) ipEntries.get( i );

            if ( logger.isDebugEnabled() )
            {
                logger.debug( "authenticate: looking at IP: " + client
                              + " other: " + ipe.getAddress() + ", netmask: "
                              + ipe.getNetmask() );
            }

            byte[] b = client.getAddress();
            byte[] base = ipe.getAddress().getAddress();
            byte[] mask = ipe.getNetmask().getAddress();

            boolean success = ( ( b[0] & mask[0] ) == ( base[0] & mask[0] ) )
                              && ( ( b[1] & mask[1] ) == ( base[1] & mask[1] ) )
                              && ( ( b[2] & mask[2] ) == ( base[2] & mask[2] ) )
                              && ( ( b[3] & mask[3] ) == ( base[3] & mask[3] ) );

            // The first matching entry wins, in the order users and their credentials appear in
            // the policy, so overlapping ranges go to the earlier user.
            if ( success )
            {
                User ipuser = ( User ) ipUsers.get( i );

                if ( logger.isInfoEnabled() && eventFilter.get( Kind.IP_AUTH_SUCCESS ) )
                {
                    logger
                            .info( "IPBasedAuthenticationSuccess "
                                   + ipuser.getQualifiedName() );
                }

                // cache result for this IP
                ipAuthCache.put( client, ipuser );
                return ipuser.getQualifiedName();
            }
        }

        if ( logger.isWarnEnabled() && eventFilter.get( Kind.IP_AUTH_FAILURE ) )
        {
            logger.warn( "IPbasedAuthenticationFailure " );
        }

        return null;
    }

    /**
     * @param principal
     *            X.500 distinguished name to be authenticated
     * @return UserID Identifier for user, or <code>null</code> if no match was
     *         found
     */
    public String authenticatePrincipal( Principal principal )
    {
        if ( principal == null )
        {
            throw new IllegalArgumentException( "Principal must not be null" );
        }

        // The Principal is wrapped so that the lookup key has the same type as the comparison the
        // map needs.
        DistinguishedName dn = new DistinguishedName( principal );

        if ( logger.isDebugEnabled() )
        {
            logger.debug( "trying to authN " + dn.toString() );
        }

        User user = ( User ) dnUsers.get( dn );

        if ( user != null )
        {
            if ( logger.isDebugEnabled() )
            {
                logger.debug( "authenticate: X500 DN "
                              + dn
                              + " mapped to userId "
                              + user.getQualifiedName() );
            }

            if ( logger.isInfoEnabled() && eventFilter.get( Kind.SSL_CERT_SUCCESS ) )
            {
                logger.info( "SSLAuthenticationCertificateSuccess "
                             + user.getQualifiedName() );
            }

            return user.getQualifiedName();
        }

        // A miss logs every known subject at error level, as well as the optional failure event
        // below.
        logger.error( "Didn't find " + dn + " in " + dnUsers.keySet() );

        if ( logger.isInfoEnabled() && eventFilter.get( Kind.SSL_CERT_FAILURE ) )
        {
            logger.info( "SSLAuthenticationCertificateFailure " + dn );
        }

        return null;
    }
}
