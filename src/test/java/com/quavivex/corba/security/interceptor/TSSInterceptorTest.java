/*
 * Feeds TSSInterceptor a server request carrying a SAS service context and reads back what it
 * stores in CredentialsCurrentImpl. The context is built by hand from two parts: a GSSUP token
 * with user name and password, and an identity token naming an asserted principal. Both go into an
 * EstablishContext that is CDR-encoded.
 */
package com.quavivex.corba.security.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;

import org.jacorb.security.sas.GssUpContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CSI.AuthorizationElement;
import org.omg.CSI.EstablishContext;
import org.omg.CSI.IdentityToken;
import org.omg.CSI.SASContextBody;
import org.omg.CSI.SASContextBodyHelper;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecFactoryHelper;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.IOP.SecurityAttributeService;
import org.omg.IOP.ServiceContext;
import org.syrimex.orb.ORB;
import org.syrimex.orb.portableInterceptor.ORBInitInfoImpl;
import org.syrimex.orb.portableInterceptor.ServerRequestInfoImpl;

import com.quavivex.corba.security.AssertedIdentityCredential;
import com.quavivex.corba.security.CredentialsCurrentImpl;
import com.quavivex.corba.security.UsernamePasswordCredential;

/**
 * The CSIv2 target security service turns a SAS EstablishContext into credentials.
 */
public class TSSInterceptorTest
{
    private ORB orb;
    private CredentialsCurrentImpl credentials;
    private TSSInterceptor tss;

    @Before
    public void setUp()
    {
        Properties props = new Properties();
        props.put("org.omg.CORBA.ORBClass", "org.syrimex.orb.ORB");
        // The ORBClass property makes ORB.init return the syrimex ORB, which the interceptor and
        // request info need.
        orb = (ORB) org.omg.CORBA.ORB.init(new String[0], props);
        credentials = new CredentialsCurrentImpl();
        // A fresh credentials store per test, so one test's received credentials cannot leak into
        // the next.
        tss = new TSSInterceptor(orb, new ORBInitInfoImpl(orb), credentials, "2_TSS");
    }

    @After
    public void tearDown()
    {
        orb.destroy();
    }

    private void receive(ServiceContext[] contexts)
    {
        // The first two arguments are null; only the operation, the interface id and the service
        // contexts are supplied.
        tss.receive_request_service_contexts(
                new ServerRequestInfoImpl(null, null, "ping", "IDL:imr/Server:1.0", contexts));
    }

    @Test
    public void establishContextGivesPasswordAndAssertedIdentity() throws Exception
    {
        // CDR encapsulation version 1.2, used both for the GSSUP token and for the whole context
        // body.
        Codec codec = CodecFactoryHelper.narrow(orb.resolve_initial_references("CodecFactory"))
                .create_codec(new Encoding(ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2));
        byte[] gssup = GssUpContext.encode(orb, codec, "alice", "s3cret", new byte[0]);
        // GSS exported name of the GSSUP mechanism
        byte[] mech = { 0x06, 0x06, 0x67, (byte) 0x81, 0x02, 0x01, 0x01, 0x01 };
        byte[] n = "bob".getBytes(StandardCharsets.UTF_8);
        // Layout: two fixed leading bytes, a 2-byte big-endian mechanism length, the mechanism, a
        // 4-byte name length, then the name. Here 2 + 2 + 8 + 4 + 3 = 19 bytes, matching the
        // allocated 4 + 8 + 4 + 3.
        byte[] principal = ByteBuffer.allocate(4 + mech.length + 4 + n.length)
                .put((byte) 0x04).put((byte) 0x01).putShort((short) mech.length).put(mech)
                .putInt(n.length).put(n).array();
        IdentityToken identity = new IdentityToken();
        identity.principal_name(principal);
        SASContextBody body = new SASContextBody();
        // Context id 0 with no authorization elements, the asserted identity, and the GSSUP token
        // as client authentication.
        body.establish_msg(new EstablishContext(0L, new AuthorizationElement[0], identity, gssup));
        Any any = orb.create_any();
        SASContextBodyHelper.insert(any, body);

        receive(new ServiceContext[] { new ServiceContext(SecurityAttributeService.value, codec.encode_value(any)) });

        List received = credentials.getReceivedCredentials();
        // The password credential comes first and the asserted identity second.
        assertEquals(2, received.size());
        UsernamePasswordCredential password = (UsernamePasswordCredential) received.get(0);
        assertEquals("alice", password.getUsername());
        assertEquals("s3cret", password.getPassword());
        assertEquals("bob", ((AssertedIdentityCredential) received.get(1)).getCredential());
    }

    @Test
    public void noSasContextAddsNothing()
    {
        // Without the SAS context no credential is added.
        receive(new ServiceContext[0]);

        assertTrue(credentials.getReceivedCredentials().isEmpty());
    }
}
