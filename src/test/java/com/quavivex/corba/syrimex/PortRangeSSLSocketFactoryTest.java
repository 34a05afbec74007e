/*
 * Checks that PortRangeSSLSocketFactory binds each client socket to a local port between MIN_PROP
 * and MAX_PROP. It also checks that the factory fails with BindException when both ports of a
 * two-port range are busy, without leaking descriptors, and turns an unanswered connect into a
 * CORBA TIMEOUT. Each test builds its own example ORB and SSL listener through factory(), and stop
 * releases them along with any ports held by the test.
 */
package com.quavivex.corba.syrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quavivex.corba.security.examples.SecurityExample;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.omg.CORBA.TIMEOUT;

/**
 * PortRangeSSLSocketFactory binds its sockets to a local port of the configured range.
 */
public class PortRangeSSLSocketFactoryTest
{
    private SecurityExample example;
    private ServerSocket listener;
    private ServerSocket[] taken;

    @After
    public void stop() throws Exception
    {
        // Only failsWhenRangeIsTaken keeps ports held until the end.
        if (taken != null)
        {
            taken[0].close();
            taken[1].close();
        }
        if (listener != null)
        {
            listener.close();
        }
        if (example != null)
        {
            example.orb.destroy();
        }
    }

    // two adjacent ports, each bound by a plain server socket
    private static ServerSocket[] takeTwoPorts() throws IOException
    {
        // Up to 20 tries: take any free port, then try the next one up; if that is busy, the first
        // is closed and another pair is tried.
        for (int attempt = 0; attempt < 20; attempt++)
        {
            ServerSocket first = new ServerSocket(0);
            try
            {
                return new ServerSocket[] { first, new ServerSocket(first.getLocalPort() + 1) };
            }
            catch (IOException busy)
            {
                first.close();
            }
        }
        throw new IOException("found no two adjacent free ports");
    }

    private PortRangeSSLSocketFactory factory(int min, int max) throws Exception
    {
        // The range goes into the settings before the example ORB is built; example and listener
        // are kept in fields so stop can release them.
        Properties settings = SecurityExample.settings(SecurityExample.copyPolicy().getPath(), false);
        settings.setProperty(PortRangeSSLSocketFactory.MIN_PROP, String.valueOf(min));
        settings.setProperty(PortRangeSSLSocketFactory.MAX_PROP, String.valueOf(max));
        example = new SecurityExample(settings);
        listener = example.openSSLListener();
        return example.clientFactory(new PortRangeSSLSocketFactory(example.orb), true);
    }

    @Test
    public void bindsLocalPortInsideRange() throws Exception
    {
        ServerSocket[] free = takeTwoPorts();
        int min = free[0].getLocalPort();
        // Both ports are released so the factory can bind them; they were found free moments
        // before.
        free[0].close();
        free[1].close();
        Socket socket = factory(min, min + 1).createSocket("localhost", listener.getLocalPort());
        try
        {
            assertTrue("local port " + socket.getLocalPort(), socket.getLocalPort() == min || socket.getLocalPort() == min + 1);
        }
        finally
        {
            socket.close();
        }
    }

    @Test
    public void failsWhenRangeIsTaken() throws Exception
    {
        // Both ports stay bound, so every port in the range is busy.
        taken = takeTwoPorts();
        int min = taken[0].getLocalPort();
        PortRangeSSLSocketFactory factory = factory(min, min + 1);
        // Open descriptors are counted through /proc/self/fd, which needs Linux; the count after
        // the failure must match the count before.
        int openFiles = new File("/proc/self/fd").list().length;
        try
        {
            factory.createSocket("localhost", listener.getLocalPort()).close();
            fail("created a socket in a range that is taken");
        }
        catch (BindException expected)
        {
        }
        assertEquals("sockets of the failed attempts closed", openFiles, new File("/proc/self/fd").list().length);
    }

    @Test(timeout = 30000)
    public void connectTimeoutIsKept() throws Exception
    {
        ServerSocket[] free = takeTwoPorts();
        int min = free[0].getLocalPort();
        free[0].close();
        free[1].close();
        PortRangeSSLSocketFactory factory = factory(min, min + 1);
        // a listener whose backlog is full answers no further connect
        List<Socket> queued = new ArrayList<Socket>();
        // Backlog 1 keeps the listener's queue short so it fills quickly.
        ServerSocket full = new ServerSocket(0, 1);
        try
        {
            // Connects with a 500 ms timeout until one attempt times out, with at most 20 sockets;
            // the socket that timed out stays in the list so it is closed too.
            for (boolean answered = true; answered && queued.size() < 20; )
            {
                Socket s = new Socket();
                queued.add(s);
                try
                {
                    s.connect(new InetSocketAddress("localhost", full.getLocalPort()), 500);
                }
                catch (SocketTimeoutException unanswered)
                {
                    answered = false;
                }
            }
            try
            {
                // With the queue full, a 500 ms connect through the factory must end in TIMEOUT
                // instead of blocking.
                factory.createSocket("localhost", full.getLocalPort(), 500).close();
                fail("connected to a listener that answers no connect");
            }
            catch (TIMEOUT expected)
            {
            }
        }
        finally
        {
            for (Socket s : queued)
            {
                s.close();
            }
            full.close();
        }
    }
}
