/*
 * Sets up the example host once for the class and sends requests over two connected socket pairs,
 * one over SSL with a client certificate and one over plain TCP. Each request returns an Outcome
 * holding the decision, granted or a NO_PERMISSION name, and the caller's principal. The tests
 * show how the transport and any CSIv2 context decide who the caller is under the example policy.
 */
package com.quavivex.corba.security.examples;

import static org.junit.Assert.assertEquals;

import com.quavivex.corba.security.examples.SecurityExample.Outcome;
import com.quavivex.corba.syrimex.SSLSocketFactory;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import javax.security.auth.x500.X500Principal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Requests handed through ServerInitializer's interceptors by the example's host code, decided
 * by the example policy.
 */
public class SecurityExampleTest
{
    /**
     * Shared by all tests: one example ORB and the sockets set up in start, closed in stop.
     */
    private static SecurityExample example;
    private static ServerSocket sslListener;
    private static ServerSocket tcpListener;
    private static Socket sslClient;
    private static Socket tcpClient;
    private static Socket ssl;
    private static Socket tcp;

    @BeforeClass
    public static void start() throws Exception
    {
        example = new SecurityExample(SecurityExample.settings(SecurityExample.copyPolicy().getPath(), false));
        sslListener = example.openSSLListener();
        // The client socket connects to the SSL listener; accept pairs it with the server-side
        // socket that requests are handed to.
        sslClient = example.clientFactory(new SSLSocketFactory(example.orb), true).createSocket("localhost", sslListener.getLocalPort());
        ssl = SecurityExample.accept(sslListener, sslClient);
        tcpListener = new ServerSocket(0);
        tcpClient = new Socket("localhost", tcpListener.getLocalPort());
        tcp = SecurityExample.accept(tcpListener, tcpClient);
    }

    @AfterClass
    public static void stop() throws Exception
    {
        // Clients close before their accepted peers, as in the last test, and null entries are
        // skipped in case start failed part way.
        for (java.io.Closeable c : new java.io.Closeable[] { sslClient, ssl, sslListener, tcpClient, tcp, tcpListener })
        {
            if (c != null)
            {
                c.close();
            }
        }
        if (example != null)
        {
            example.orb.destroy();
        }
    }

    @Test
    public void clientCertificateOverSSLGrantsAdminOperation() throws Exception
    {
        Outcome outcome = example.request(ssl, "shutdown");
        assertEquals("granted", outcome.decision);
        // Both names go through X500Principal, whose equality ignores spacing differences between
        // the two forms of the subject.
        assertEquals(new X500Principal("CN=client.example, O=Example, C=SE"), new X500Principal(outcome.principal.getName()));
    }

    @Test
    public void ipAddressOverTCPGrantsOnlyPublicOperation() throws Exception
    {
        // Over TCP the caller is known only by its loopback address, which this policy copy gives
        // no operator rights.
        assertEquals("granted", example.request(tcp, "ping").decision);
        assertEquals("NO_PERMISSION", example.request(tcp, "shutdown").decision);
    }

    @Test
    public void passwordGrantsOperatorOperationOnlyWhenRight() throws Exception
    {
        // csiv2 takes a user name, a password and an asserted identity, with null where one is
        // absent; a wrong password turns the grant into NO_PERMISSION.
        assertEquals("granted", example.request(tcp, "_get_heartbeat", example.csiv2("bob", "bobpw", null)).decision);
        assertEquals("NO_PERMISSION", example.request(tcp, "_get_heartbeat", example.csiv2("bob", "wrong", null)).decision);
    }

    @Test
    public void assertedIdentityGrantsOperatorOperationOverSSLOnly() throws Exception
    {
        // An asserted identity is honoured only when the transport names the caller by
        // certificate, as AccessDecisionPointTest shows for checkAccess.
        assertEquals("granted", example.request(ssl, "_get_heartbeat", example.csiv2(null, null, "carol")).decision);
        assertEquals("NO_PERMISSION", example.request(tcp, "_get_heartbeat", example.csiv2(null, null, "carol")).decision);
    }

    @Test
    public void sslClientWithoutCertificateIsKnownByItsAddress() throws Exception
    {
        // client authentication requested, not required; the client has no key; localhost is an operator
        File policy = SecurityExample.copyPolicy();
        String text = new String(Files.readAllBytes(policy.toPath()), StandardCharsets.UTF_8);
        Files.write(policy.toPath(), text.replace("\"user.carol\" ]", "\"user.carol\" \"user.localhost\" ]").getBytes(StandardCharsets.UTF_8));
        // A second example with its own ORB, so the shared one keeps its settings; it is destroyed
        // in finally.
        Properties settings = SecurityExample.settings(policy.getPath(), false);
        settings.setProperty("syrimex.security.ssl.server.required_options", "0");
        settings.setProperty("syrimex.security.ssl.client.supported_options", "0");
        SecurityExample other = new SecurityExample(settings);
        ServerSocket listener = other.openSSLListener();
        Socket client = other.clientFactory(new SSLSocketFactory(other.orb), true).createSocket("localhost", listener.getLocalPort());
        Socket accepted = null;
        try
        {
            accepted = SecurityExample.accept(listener, client);
            assertEquals("granted", other.request(accepted, "_get_heartbeat").decision);
        }
        finally
        {
            // the client first: an SSL socket closed first waits for the other side's close_notify
            client.close();
            if (accepted != null)
            {
                accepted.close();
            }
            listener.close();
            other.orb.destroy();
        }
    }
}
