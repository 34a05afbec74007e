package com.quavivex.corba.syrimex;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quavivex.corba.security.examples.SecurityExample;

import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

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
        taken = takeTwoPorts();
        int min = taken[0].getLocalPort();
        PortRangeSSLSocketFactory factory = factory(min, min + 1);
        try
        {
            factory.createSocket("localhost", listener.getLocalPort()).close();
            fail("created a socket in a range that is taken");
        }
        catch (BindException expected)
        {
        }
    }
}
