/*
 * Security example: does the part of the syrimex ORB host (a product that cannot be had here)
 * for ServerInitializer, SSLClientCurrentInitializer and the SSL socket factories of
 * com.quavivex.corba.syrimex, with the stand-ins of stubs/: org.syrimex.orb.ORB (handing ORB
 * work to JacORB), portableInterceptor.ORBInitInfoImpl, IORInfoImpl and ServerRequestInfoImpl,
 * dsi.ServerRequest, giop.GIOPConnection and iiop.ServerIIOPConnection.
 *
 * It starts the ORB with a copy of examples/security/access_policy.conf and the SSL settings,
 * runs the initializers, opens an SSL listener (client certificate required) and a TCP
 * listener and connects to both, and prints the tags of the IOR components the IOR
 * interceptors add. Then it hands requests through the server interceptors and prints, for
 * each, granted or NO_PERMISSION and the client principal SSLServerCurrent gives during the
 * request. Last it rewrites the policy copy and prints the decision that changes.
 *
 * Run it in the project directory: it reads the key stores and policy in examples/security.
 */
package com.quavivex.corba.security.examples;

import com.quavivex.corba.security.SSLClientCurrent;
import com.quavivex.corba.security.SSLClientCurrentInitializer;
import com.quavivex.corba.security.SSLServerCurrent;
import com.quavivex.corba.security.ServerInitializer;
import com.quavivex.corba.syrimex.PropKsSSLServerSocketFactory;
import com.quavivex.corba.syrimex.SSLSocketFactory;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;

import org.apache.avalon.framework.configuration.Configurable;
import org.jacorb.security.sas.GssUpContext;
import org.omg.CORBA.Any;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CSI.AuthorizationElement;
import org.omg.CSI.EstablishContext;
import org.omg.CSI.IdentityToken;
import org.omg.CSI.SASContextBody;
import org.omg.CSI.SASContextBodyHelper;
import org.omg.IOP.Codec;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.IOP.SecurityAttributeService;
import org.omg.IOP.ServiceContext;
import org.omg.IOP.TaggedComponent;
import org.omg.PortableInterceptor.IORInterceptor;
import org.omg.PortableInterceptor.ORBInitializer;
import org.omg.PortableInterceptor.ServerRequestInterceptor;
import org.syrimex.imrutility.imr.ServerImpl;
import org.syrimex.orb.ORB;
import org.syrimex.orb.dsi.ServerRequest;
import org.syrimex.orb.giop.GIOPConnection;
import org.syrimex.orb.iiop.ServerIIOPConnection;
import org.syrimex.orb.portableInterceptor.IORInfoImpl;
import org.syrimex.orb.portableInterceptor.ORBInitInfoImpl;
import org.syrimex.orb.portableInterceptor.ServerRequestInfoImpl;

/**
 * Drives the ORB's security initializers and interceptors by hand, in the order the ORB would, so
 * that each decision and principal can be printed. Paths are relative, so it must run from the
 * project directory.
 */
public class SecurityExample
{
    public static final String DIR = "examples/security";
    public static final String PASSWORD = "changeit";

    // DER encoding of the GSSUP mechanism OID 2.23.130.1.1.1
    private static final byte[] GSSUP_OID = { 0x06, 0x06, 0x67, (byte) 0x81, 0x02, 0x01, 0x01, 0x01 };

    public final ORB orb;
    public final ORBInitInfoImpl info;
    public final org.omg.CORBA.Object target;
    private final Codec codec;

    /** The ORB settings: the policy file, whether it is watched, the server's key store, client authentication. */
    public static Properties settings(String policyFile, boolean detectUpdates)
    {
        Properties props = new Properties();
        props.setProperty("org.omg.CORBA.ORBClass", "org.syrimex.orb.ORB");
        props.setProperty("quavivex.sec.access_policy_file", policyFile);
        // True is what lets the policy rewrite at the end of main take effect without a restart.
        props.setProperty("quavivex.sec.configure.detect_updates", String.valueOf(detectUpdates));
        props.setProperty("syrimex.security.keystore", DIR + "/server.p12");
        props.setProperty("syrimex.security.keystore_password", PASSWORD);
        props.setProperty("syrimex.security.keystore_type", "PKCS12");
        // options in hex, 0x40: client authentication (the client must send its certificate)
        props.setProperty("syrimex.security.ssl.server.supported_options", "40");
        // Requiring the option on the server makes a handshake without a client certificate fail.
        // The client only has to support the option in order to send one.
        props.setProperty("syrimex.security.ssl.server.required_options", "40");
        props.setProperty("syrimex.security.ssl.client.supported_options", "40");
        return props;
    }

    /** A copy of the example policy in a temporary file, to be rewritten at will. */
    public static File copyPolicy() throws Exception
    {
        // createTempFile already creates the empty file, so the copy below needs REPLACE_EXISTING
        // or it fails with FileAlreadyExistsException. Working on a copy leaves
        // examples/security/access_policy.conf untouched when main rewrites the policy.
        File copy = File.createTempFile("access_policy", ".conf");
        copy.deleteOnExit();
        Files.copy(new File(DIR, "access_policy.conf").toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return copy;
    }

    /** Starts the ORB, runs the initializers as the ORB does (pre_init of each, then post_init) and makes the target. */
    public SecurityExample(Properties settings) throws Exception
    {
        orb = (ORB) org.omg.CORBA.ORB.init(new String[0], settings);
        info = new ORBInitInfoImpl(orb);
        ORBInitializer[] initializers = { new SSLClientCurrentInitializer(), new ServerInitializer() };
        // Every pre_init runs before any post_init, as the portable interceptor rules require. A
        // post_init may rely on what another initializer registered in its pre_init.
        for (int i = 0; i < initializers.length; i++)
        {
            initializers[i].pre_init(info);
        }
        for (int i = 0; i < initializers.length; i++)
        {
            initializers[i].post_init(info);
        }
        // CDR encapsulation, version 1.2. The same codec encodes the GSSUP token and the SAS
        // context body in csiv2.
        codec = info.codec_factory().create_codec(new Encoding(ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2));
        target = new ServerImpl(orb).installOnRootPOA();
    }

    /** The SSL listener of the server socket factory: key from the configured key store, client certificate required. */
    public ServerSocket openSSLListener() throws Exception
    {
        PropKsSSLServerSocketFactory factory = new PropKsSSLServerSocketFactory(orb);
        factory.configure(orb.getConfiguration());
        // Port 0 takes any free port; callers read it back with getLocalPort.
        return factory.createServerSocket(0);
    }

    /**
     * Sets the client key in SSLClientCurrent, where a client socket factory takes it from, and configures
     * factory. trusted: the chain of the client key, which ends in the CA, is trusted.
     */
    public <F extends Configurable> F clientFactory(F factory, boolean trusted) throws Exception
    {
        // The client key store uses the same password as the server's.
        KeyStore store = KeyStore.getInstance(new File(DIR, "client.p12"), PASSWORD.toCharArray());
        ((SSLClientCurrent) orb.resolve_initial_references("SSLClientCurrent")).setKeystore(store, PASSWORD.toCharArray(), trusted);
        factory.configure(orb.getConfiguration());
        return factory;
    }

    /** Accepts the connection client made to listener; over SSL both sides shake hands. Gives the accepted socket. */
    public static Socket accept(ServerSocket listener, Socket client) throws Exception
    {
        // Five-second limits on accept and on both handshakes turn a stalled peer into an
        // exception instead of a hang.
        listener.setSoTimeout(5000);
        final Socket accepted = listener.accept();
        if (accepted instanceof SSLSocket)
        {
            accepted.setSoTimeout(5000);
            client.setSoTimeout(5000);
            // Each startHandshake blocks until the other side answers. So the server side runs on
            // its own thread while this thread drives the client side.
            FutureTask<Object> serverSide = new FutureTask<Object>(() -> { ((SSLSocket) accepted).startHandshake(); return null; });
            new Thread(serverSide).start();
            ((SSLSocket) client).startHandshake();
            // get rethrows a server-side handshake failure wrapped in ExecutionException, and
            // throws TimeoutException after five seconds.
            serverSide.get(5, TimeUnit.SECONDS);
        }
        return accepted;
    }

    /** The tags of the components the IOR interceptors add to a reference. */
    public List<Integer> iorComponentTags()
    {
        // A fresh IORInfoImpl is made on each call, so the tags come from one pass only, in
        // interceptor order.
        IORInfoImpl ior = new IORInfoImpl();
        for (IORInterceptor interceptor : info.getIORInterceptors())
        {
            interceptor.establish_components(ior);
        }
        List<Integer> tags = new ArrayList<Integer>();
        for (TaggedComponent component : ior.getComponents())
        {
            tags.add(component.tag);
        }
        return tags;
    }

    /** The SecurityAttributeService context of a CSIv2 client: GSSUP user and password, asserted identity; null for none. */
    public ServiceContext csiv2(String user, String password, String asserted) throws Exception
    {
        // With no user the GSSUP token is empty, so the context carries no client authentication.
        byte[] gssup = user == null ? new byte[0] : GssUpContext.encode(orb, codec, user, password, new byte[0]);
        IdentityToken identity = new IdentityToken();
        if (asserted == null)
        {
            identity.absent(true);
        }
        else
        {
            // GSS exported name: 04 01, mech OID length, mech OID, name length, name
            byte[] name = asserted.getBytes(StandardCharsets.UTF_8);
            // Worked size for "carol" with the 8-byte OID: 2 + 2 + 8 + 4 + 5 = 21 bytes. Lengths
            // are big-endian, ByteBuffer's default order.
            identity.principal_name(ByteBuffer.allocate(4 + GSSUP_OID.length + 4 + name.length)
                    .put((byte) 0x04).put((byte) 0x01).putShort((short) GSSUP_OID.length).put(GSSUP_OID)
                    .putInt(name.length).put(name).array());
        }
        SASContextBody body = new SASContextBody();
        // Client context id 0 asks for a stateless context; no authorization elements are sent.
        body.establish_msg(new EstablishContext(0L, new AuthorizationElement[0], identity, gssup));
        Any any = orb.create_any();
        SASContextBodyHelper.insert(any, body);
        return new ServiceContext(SecurityAttributeService.value, codec.encode_value(any));
    }

    /** What became of a request: "granted" or "NO_PERMISSION", and the client principal during it. */
    public static class Outcome
    {
        public final String decision;
        public final Principal principal;

        Outcome(String decision, Principal principal)
        {
            this.decision = decision;
            this.principal = principal;
        }

        public String toString()
        {
            return decision + ", client principal " + (principal == null ? "none" : principal.getName());
        }
    }

    /** Hands a request for operation that came in on accepted through the server interceptors, in the ORB's order. */
    public Outcome request(Socket accepted, String operation, ServiceContext... contexts) throws Exception
    {
        // Every request is checked as IDL:imr/Server:1.0, the resource of that id in the example
        // policy.
        ServerRequestInfoImpl ri = new ServerRequestInfoImpl(
                new ServerRequest(new GIOPConnection(new ServerIIOPConnection(accepted))),
                target, operation, "IDL:imr/Server:1.0", contexts);
        List<ServerRequestInterceptor> interceptors = info.getServerRequestInterceptors();
        String decision = "granted";
        try
        {
            // All receive_request_service_contexts calls come before any receive_request. A
            // NO_PERMISSION from either one stops the interceptors after the one that threw.
            for (ServerRequestInterceptor interceptor : interceptors)
            {
                interceptor.receive_request_service_contexts(ri);
            }
            for (ServerRequestInterceptor interceptor : interceptors)
            {
                interceptor.receive_request(ri);
            }
        }
        catch (NO_PERMISSION ex)
        {
            decision = "NO_PERMISSION";
        }
        // The principal is read here, between the receive points and the send points, while the
        // request is still in progress.
        Principal principal = ((SSLServerCurrent) orb.resolve_initial_references("SSLServerCurrent")).getClientPrincipal();
        for (ServerRequestInterceptor interceptor : interceptors)
        {
            if (decision.equals("granted"))
            {
                interceptor.send_reply(ri);
            }
            else
            {
                interceptor.send_exception(ri);
            }
        }
        return new Outcome(decision, principal);
    }

    private static void print(String request, Outcome outcome)
    {
        // Pads the request text to 58 columns so the outcomes line up.
        System.out.printf("%-58s %s%n", request, outcome);
    }

    public static void main(String[] args) throws Exception
    {
        File policy = copyPolicy();
        SecurityExample example = new SecurityExample(settings(policy.getPath(), true));

        ServerSocket sslListener = example.openSSLListener();
        SSLSocketFactory factory = example.clientFactory(new SSLSocketFactory(example.orb), true);
        Socket sslClient = factory.createSocket("localhost", sslListener.getLocalPort());
        Socket ssl = accept(sslListener, sslClient);
        System.out.println("SSL connection to port " + sslListener.getLocalPort() + ", the server sees the client as "
                           + ((SSLSocket) ssl).getSession().getPeerPrincipal());
        ServerSocket tcpListener = new ServerSocket(0);
        Socket tcpClient = new Socket("localhost", tcpListener.getLocalPort());
        Socket tcp = accept(tcpListener, tcpClient);
        System.out.println("TCP connection to port " + tcpListener.getLocalPort());
        System.out.println("IOR component tags added: " + example.iorComponentTags() + " (33 = TAG_CSI_SEC_MECH_LIST)");

        print("ping over TCP", example.request(tcp, "ping"));
        print("shutdown over TCP", example.request(tcp, "shutdown"));
        print("shutdown over SSL with the client certificate", example.request(ssl, "shutdown"));
        print("_get_heartbeat over SSL with the client certificate", example.request(ssl, "_get_heartbeat"));
        print("_get_heartbeat over TCP, CSIv2 user bob, password bobpw", example.request(tcp, "_get_heartbeat", example.csiv2("bob", "bobpw", null)));
        print("_get_heartbeat over TCP, CSIv2 user bob, password wrong", example.request(tcp, "_get_heartbeat", example.csiv2("bob", "wrong", null)));
        print("shutdown over TCP, CSIv2 user alice, password alicepw", example.request(tcp, "shutdown", example.csiv2("alice", "alicepw", null)));
        // One context serves both requests below, so the two differ only in the transport.
        ServiceContext carol = example.csiv2(null, null, "carol");
        print("_get_heartbeat over SSL, CSIv2 asserted identity carol", example.request(ssl, "_get_heartbeat", carol));
        print("_get_heartbeat over TCP, CSIv2 asserted identity carol", example.request(tcp, "_get_heartbeat", carol));

        // the policy watcher looks at the file's modification time every second
        String text = new String(Files.readAllBytes(policy.toPath()), StandardCharsets.UTF_8);
        // The leading space goes with the name, so the member list keeps single spacing.
        Files.write(policy.toPath(), text.replace(" \"user.carol\"", "").getBytes(StandardCharsets.UTF_8));
        // Moving the time two seconds ahead lets the watcher see the change even when the write
        // lands within the timestamp granularity of the earlier modification time.
        policy.setLastModified(policy.lastModified() + 2000);
        System.out.println("Policy rewritten: user.carol taken out of role operators");
        Outcome outcome = example.request(ssl, "_get_heartbeat", carol);
        // Polls up to 20 times, every 250 ms, for about five seconds in all, for the reload. If
        // the decision never changes, the last granted outcome is printed.
        for (int i = 0; i < 20 && outcome.decision.equals("granted"); i++)
        {
            Thread.sleep(250);
            outcome = example.request(ssl, "_get_heartbeat", carol);
        }
        print("_get_heartbeat over SSL, CSIv2 asserted identity carol", outcome);

        sslClient.close();
        ssl.close();
        sslListener.close();
        tcpClient.close();
        tcp.close();
        tcpListener.close();
        example.orb.destroy();
    }
}
