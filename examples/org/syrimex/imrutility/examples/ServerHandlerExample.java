/*
 * Example: does the syrimex ORB host's part for ServerImpl with the stand-ins of stubs/:
 * org.syrimex.orb.ORB (the ORB) and org.syrimex.imr.ImplementationRepositoryImpl (the ImR, hosted
 * in a stand-in ORB of its own and made the server ORB's "ImplementationRepository").
 * Id and heartbeat are set through the installed ServerImpl's Server reference from a client ORB,
 * as the ImR does after a registration; ServerImpl then pings the ImR every heartbeat, which the
 * stand-in ImR logs ("ImR pinged by server 42"). The ImR's ORB is shut down, and ServerImpl's next
 * ping ends in orb.imrDead(...), which the stand-in ORB logs ("ImR ... is dead, dropping its
 * reference"). Last, ping, id -1 (as the ImR drops a server: ServerImpl stops pinging) and shutdown
 * go through the Server reference, and the server ORB stops. The steps are printed on System.out,
 * the log lines (the stand-ins' and JacORB's) on System.err.
 */
package org.syrimex.imrutility.examples;

import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.syrimex.imr.ImplementationRepositoryImpl;
import org.syrimex.imrutility.imr.RepositoryHelper;
import org.syrimex.imrutility.imr.Server;
import org.syrimex.imrutility.imr.ServerHelper;
import org.syrimex.imrutility.imr.ServerImpl;
import org.syrimex.orb.ORB;

public class ServerHandlerExample
{
    public static final long ID = 42;
    public static final int HEARTBEAT = 200;

    public static void main(String[] args) throws Exception
    {
        run(args);
    }

    // runs the example; returns the thread that ran the server ORB, ended once that ORB has stopped
    public static Thread run(String[] args) throws Exception
    {
        Await pinged = new Await(3, "ImR pinged by server " + ID);
        Await dead = new Await(1, "is dead");
        Logger imrLog = Logger.getLogger("syrimex.imr.standin");
        Logger orbLog = Logger.getLogger("syrimex.orb");
        imrLog.addHandler(pinged);
        orbLog.addHandler(dead);

        ORB imrOrb = startOrb(args);
        new Thread(imrOrb::run, "ImR ORB").start();
        String imr = imrOrb.object_to_string(
            imrOrb.getRootPOA().servant_to_reference(new ImplementationRepositoryImpl()));

        ORB serverOrb = startOrb(args);
        Thread serverThread = new Thread(serverOrb::run, "server ORB");
        serverThread.start();
        serverOrb.register_initial_reference("ImplementationRepository",
            RepositoryHelper.narrow(serverOrb.string_to_object(imr)));
        Server installed = new ServerImpl(serverOrb).installOnRootPOA();
        System.out.println("Server ORB and ImR ORB started, ServerImpl installed");

        ORB clientOrb = startOrb(args);
        Server server = ServerHelper.narrow(clientOrb.string_to_object(serverOrb.object_to_string(installed)));
        server.id(ID);
        server.heartbeat(HEARTBEAT);
        System.out.println("Set id " + server.id() + " and heartbeat " + server.heartbeat() + " ms through the Server reference");
        pinged.await("pings at the ImR");
        System.out.println("The ImR got pinged by server " + ID);

        imrOrb.shutdown(true);
        imrOrb.destroy();
        System.out.println("ImR ORB shut down: the ImR is unreachable");
        dead.await("imrDead");
        System.out.println("ServerImpl's ping failed, orb.imrDead(...) was called");

        server.ping(1);
        server.id(-1);
        server.shutdown(false);
        serverThread.join(5000);
        System.out.println("Pinged, id -1 and shutdown through the Server reference: server ORB "
            + (serverThread.isAlive() ? "still running" : "stopped"));
        clientOrb.destroy();

        imrLog.removeHandler(pinged);
        orbLog.removeHandler(dead);
        return serverThread;
    }

    // a stand-in ORB (no -D needed), RootPOA active; no JacORB retries: a ping of a gone ImR fails at once
    private static ORB startOrb(String[] args) throws Exception
    {
        Properties props = new Properties();
        props.setProperty("org.omg.CORBA.ORBClass", "org.syrimex.orb.ORB");
        props.setProperty("jacorb.retries", "0");
        ORB orb = (ORB) org.omg.CORBA.ORB.init(args, props);
        orb.getRootPOA().the_POAManager().activate();
        return orb;
    }

    // counts the log records whose message holds a text
    private static class Await extends Handler
    {
        private final CountDownLatch latch;
        private final String text;

        Await(int count, String text)
        {
            this.latch = new CountDownLatch(count);
            this.text = text;
        }

        void await(String what) throws InterruptedException
        {
            if (!latch.await(5, TimeUnit.SECONDS))
            {
                throw new IllegalStateException("No " + what + " within 5 s");
            }
        }

        public void publish(LogRecord record)
        {
            if (record.getMessage().contains(text))
            {
                latch.countDown();
            }
        }

        public void flush()
        {
        }

        public void close()
        {
        }
    }
}
