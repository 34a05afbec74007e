/*
 * For each incoming request, reads the CSIv2 SAS service context and looks at EstablishContext
 * messages only. A non-empty GSSUP client token becomes a username/password credential, and a
 * principal-name identity token becomes an asserted-identity credential. Both go into the shared
 * CredentialsCurrentImpl, so one request adds at most two credentials. A missing context, a
 * context that cannot be decoded or another message type is logged and skipped, adding nothing.
 * The constructor creates the codec once and every request reuses it; the other interception
 * points do nothing.
 */
package com.quavivex.corba.security.interceptor;

import com.quavivex.corba.security.AssertedIdentityCredential;
import com.quavivex.corba.security.CredentialsCurrent;
import com.quavivex.corba.security.CredentialsCurrentImpl;
import com.quavivex.corba.security.UsernamePasswordCredential;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.apache.avalon.framework.logger.Logger;
import org.jacorb.security.sas.GssUpContext;
import org.syrimex.orb.ORB;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CSI.EstablishContext;
import org.omg.CSI.ITTPrincipalName;
import org.omg.CSI.MTEstablishContext;
import org.omg.CSI.SASContextBody;
import org.omg.CSI.SASContextBodyHelper;
import org.omg.GSSUP.InitialContextToken;
import org.omg.IOP.Codec;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.IOP.SecurityAttributeService;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

public class TSSInterceptor extends org.omg.CORBA.LocalObject
                            implements ServerRequestInterceptor
{

    private String interceptorName;
    private ORB orb;
    private CredentialsCurrentImpl credentials;
    private Codec codec;
    private Logger logger;

    public TSSInterceptor( ORB orb, ORBInitInfo info, CredentialsCurrent c, String name )
    {
        this.orb = orb;
        // The cast requires the supplied CredentialsCurrent to be a CredentialsCurrentImpl; any
        // other implementation throws ClassCastException here.
        credentials = ( CredentialsCurrentImpl ) c;
        interceptorName = name;
        logger = orb.getConfiguration().getNamedLogger( "quavivex.sec.tss" );

        try
        {
            // CDR encapsulation at GIOP 1.2, the same encoding IORInterceptor uses for its
            // component; failure is reported as an INITIALIZE system exception.
            codec = info.codec_factory().create_codec( new Encoding( ENCODING_CDR_ENCAPS.value, ( byte ) 1, ( byte ) 2 ) );
        }
        catch( Exception ex )
        {
            throw new org.omg.CORBA.INITIALIZE( "Could not create a CDR codec: " + ex );
        }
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
        EstablishContext establish;

        try
        {
            // Portable interceptors raise BAD_PARAM when the request has no context with this id.
            // The first catch below handles that and returns without adding credentials. That
            // catch must come before the general one, which would otherwise absorb it.
            ServiceContext context = ri.get_request_service_context( SecurityAttributeService.value );
            SASContextBody body = SASContextBodyHelper.extract( codec.decode_value( context.context_data, SASContextBodyHelper.type() ) );

            // Only EstablishContext carries tokens; any other SAS message kind is logged at debug
            // level and ignored.
            if( body.discriminator() != MTEstablishContext.value )
            {
                logger.debug( "SAS context holds no EstablishContext" );
                return;
            }
            establish = body.establish_msg();
        }
        catch( BAD_PARAM ex )
        {
            logger.debug( "no SAS context" );
            return;
        }
        catch( Exception ex )
        {
            // Any other failure in getting or decoding the context is logged as a warning, and the
            // method returns with no credential added.
            logger.warn( "Could not decode the SAS context", ex );
            return;
        }

        // An empty token means the client sent no authentication data, so only a non-empty token
        // is decoded.
        if( establish.client_authentication_token.length > 0 )
        {
            // A null result is taken to mean the token could not be decoded; it is logged, and the
            // identity-token check below still runs.
            InitialContextToken token = GssUpContext.decode( orb, codec, establish.client_authentication_token );

            if( token == null )
            {
                logger.warn( "Could not decode the GSSUP client authentication token" );
            }
            else
            {
                // Both the username and the password bytes are read as UTF-8.
                credentials.addCredential( new UsernamePasswordCredential( new String( token.username, StandardCharsets.UTF_8 ),
                                                                           new String( token.password, StandardCharsets.UTF_8 ) ) );
            }
        }

        // Only principal-name identity tokens are handled; any other identity-token type adds no
        // asserted identity.
        if( establish.identity_token.discriminator() == ITTPrincipalName.value )
        {
            try
            {
                // GSS exported name: 04 01, mech OID length (2 octets), mech OID, name length (4 octets), name
                byte[] name = establish.identity_token.principal_name();
                // Example: for the bytes 04 01 00 03, then 3 OID bytes, then 00 00 00 05, then 5
                // name bytes, the two shorts leave the position at 4. Skipping the OID moves it to
                // 7, and the length int reads 5 and leaves it at 11. The name is therefore bytes
                // 11 to 15 of the array.
                ByteBuffer buffer = ByteBuffer.wrap( name );

                if( buffer.getShort() != 0x0401 )
                {
                    throw new IllegalArgumentException( "not a GSS exported name" );
                }
                // Masking reads the two-octet OID length as unsigned, giving 0 to 65535.
                int oidLength = buffer.getShort() & 0xffff;
                buffer.position( buffer.position() + oidLength );
                int length = buffer.getInt();
                // The name is decoded from the original array at the buffer's current offset. A
                // length that runs past the end, or a buffer too short for the header reads,
                // throws into the catch below.
                credentials.addCredential( new AssertedIdentityCredential( new String( name, buffer.position(), length, StandardCharsets.UTF_8 ) ) );
            }
            catch( Exception ex )
            {
                logger.warn( "Could not decode the asserted principal name", ex );
            }
        }
    }

    public void receive_request( ServerRequestInfo ri )
    {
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
