/*
 * Adds one CSIv2 mechanism-list component to every IOR template the ORB asks about. The component
 * advertises one mechanism: clients must authenticate with GSSUP, asserting a principal-name
 * identity is allowed, and no transport mechanism is described. The list goes into an Any, which a
 * codec from the ORB's CodecFactory encodes as a CDR encapsulation at GIOP 1.2. TSSInterceptor
 * decodes incoming SAS contexts with that same encoding.
 */
package com.quavivex.corba.security.interceptor;

import org.syrimex.orb.ORB;
import org.omg.CORBA.Any;
import org.omg.CSI.ITTPrincipalName;
import org.omg.CSIIOP.AS_ContextSec;
import org.omg.CSIIOP.CompoundSecMech;
import org.omg.CSIIOP.CompoundSecMechList;
import org.omg.CSIIOP.CompoundSecMechListHelper;
import org.omg.CSIIOP.EstablishTrustInClient;
import org.omg.CSIIOP.IdentityAssertion;
import org.omg.CSIIOP.SAS_ContextSec;
import org.omg.CSIIOP.ServiceConfiguration;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecFactory;
import org.omg.IOP.CodecFactoryHelper;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.IOP.TAG_CSI_SEC_MECH_LIST;
import org.omg.IOP.TAG_NULL_TAG;
import org.omg.IOP.TaggedComponent;
import org.omg.PortableInterceptor.IORInfo;

public class IORInterceptor extends org.omg.CORBA.LocalObject
                            implements org.omg.PortableInterceptor.IORInterceptor
{

    public static final String INTERCEPTOR_NAME = "IORInterceptor";

    // DER encoding of the GSSUP mechanism OID 2.23.130.1.1.1
    private static final byte[] GSSUP_OID = { 0x06, 0x06, 0x67, ( byte ) 0x81, 0x02, 0x01, 0x01, 0x01 };

    // GSS exported name of the GSSUP mechanism with an empty name (any domain)
    private static final byte[] TARGET_NAME = { 0x04, 0x01, 0x00, 0x08, 0x06, 0x06, 0x67, ( byte ) 0x81, 0x02, 0x01, 0x01, 0x01, 0x00, 0x00, 0x00, 0x00 };

    private ORB orb;

    public IORInterceptor( ORB orb )
    {
        this.orb = orb;
    }

    public String name()
    {
        return INTERCEPTOR_NAME;
    }

    public void destroy()
    {
    }

    public void establish_components( IORInfo info )
    {
        // The target both supports and requires client authentication; the mechanism and the
        // target name are the two byte arrays above.
        AS_ContextSec as = new AS_ContextSec( EstablishTrustInClient.value, EstablishTrustInClient.value, GSSUP_OID, TARGET_NAME );
        // Identity assertion is supported but not required (0). There are no privilege
        // authorities, GSSUP is the only naming mechanism, and principal names are the only
        // identity-token type.
        SAS_ContextSec sas = new SAS_ContextSec( IdentityAssertion.value, ( short ) 0, new ServiceConfiguration[0],
                                                 new byte[][] { GSSUP_OID }, ITTPrincipalName.value );
        // The transport component is a TAG_NULL_TAG with empty data, so the transport layer is
        // left undescribed.
        CompoundSecMech mech = new CompoundSecMech( EstablishTrustInClient.value, new TaggedComponent( TAG_NULL_TAG.value, new byte[0] ), as, sas );

        try
        {
            CodecFactory factory = CodecFactoryHelper.narrow( orb.resolve_initial_references( "CodecFactory" ) );
            Codec codec = factory.create_codec( new Encoding( ENCODING_CDR_ENCAPS.value, ( byte ) 1, ( byte ) 2 ) );
            Any any = orb.create_any();
            // The false flag marks the list as not stateful; the list holds just the one mechanism
            // built above.
            CompoundSecMechListHelper.insert( any, new CompoundSecMechList( false, new CompoundSecMech[] { mech } ) );
            info.add_ior_component( new TaggedComponent( TAG_CSI_SEC_MECH_LIST.value, codec.encode_value( any ) ) );
        }
        catch( Exception ex )
        {
            // A failure while resolving the factory, creating the codec or encoding the Any
            // becomes an INTERNAL system exception that carries the cause's text.
            throw new org.omg.CORBA.INTERNAL( "Could not encode the CSIv2 component: " + ex );
        }
    }

}
