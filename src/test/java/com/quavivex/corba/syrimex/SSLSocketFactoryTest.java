/*
 * Tests an SSL connection between a client socket from SSLSocketFactory and a listener opened by
 * SecurityExample on a loopback port. Each test builds a fresh SecurityExample and listener in
 * start. stop tears them down in a fixed order and then destroys the example's ORB. The boolean
 * passed to clientFactory is the only difference between the two tests. With true, accept returns
 * and each side sees the other's certificate subject. With false, accept must fail with a
 * CertificateException somewhere in its cause chain.
 */
package com.quavivex.corba.syrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quavivex.corba.security.examples.SecurityExample;

import java.net.ServerSocket;
import java.net.Socket;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLSocket;
import javax.security.auth.x500.X500Principal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The client SSLSocketFactory (key from SSLClientCurrent) against the PropKsSSLServerSocketFactory
 * (client certificate required), set up by the example's host code.
 */
public class SSLSocketFactoryTest
{
    private SecurityExample example;
    private ServerSocket listener;
    private Socket client;
    private Socket accepted;

    @Before
    public void start() throws Exception
    {
        example = new SecurityExample(SecurityExample.settings(SecurityExample.copyPolicy().getPath(), false));
        // Opened per test, so each test reads its own port back with getLocalPort.
        listener = example.openSSLListener();
    }

    @After
    public void stop() throws Exception
    {
        // the client first: an SSL server socket closed first waits for the client's close_notify
        if (client != null)
        {
            client.close();
        }
        if (accepted != null)
        {
            accepted.close();
        }
        listener.close();
        example.orb.destroy();
    }

    @Test
    public void handshakeCompletesWhenClientTrustsServer() throws Exception
    {
        // Connects to the listener's actual port; the sessions are read only after accept returns
        // with the server side of this connection.
        client = example.clientFactory(new SSLSocketFactory(example.orb), true).createSocket("localhost", listener.getLocalPort());
        accepted = SecurityExample.accept(listener, client);
        // The server side sees the client's subject, so a client certificate was presented, and
        // the client side sees the server's subject.
        assertEquals(new X500Principal("CN=client.example, O=Example, C=SE"),
                     ((SSLSocket) accepted).getSession().getPeerPrincipal());
        assertEquals(new X500Principal("CN=server.example, O=Example, C=SE"),
                     ((SSLSocket) client).getSession().getPeerPrincipal());
    }

    @Test
    public void handshakeFailsWhenClientDoesNotTrustServer() throws Exception
    {
        // Identical setup except false, under which the server's chain is expected to be refused.
        client = example.clientFactory(new SSLSocketFactory(example.orb), false).createSocket("localhost", listener.getLocalPort());
        try
        {
            accepted = SecurityExample.accept(listener, client);
            fail("handshake completed");
        }
        catch (Exception ex)
        {
            // the client's trust manager refused the server's chain
            Throwable cause = ex;
            // Walks the cause chain because the CertificateException may be wrapped; the loop ends
            // at null when no such cause exists, which the assert below reports.
            while (cause != null && !(cause instanceof CertificateException))
            {
                cause = cause.getCause();
            }
            assertTrue("no CertificateException in " + ex, cause != null);
        }
    }
}
