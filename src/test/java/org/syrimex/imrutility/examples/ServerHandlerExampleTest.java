/*
 * Tests ServerHandlerExample and ServerImpl through the log records they produce rather than
 * through return values. The first test attaches one Records handler to two loggers while the
 * example runs. It then scans the collected records for pings carrying the example's ID and for a
 * later WARNING about a dropped reference, and checks that the thread the example returned has
 * ended. The second test hosts an ImplementationRepositoryImpl on one ORB and registers it as
 * another ORB's ImplementationRepository initial reference. It then checks that ServerImpl's pings
 * stop after shutdown.
 */
package org.syrimex.imrutility.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;
import org.syrimex.imr.ImplementationRepositoryImpl;
import org.syrimex.imrutility.imr.ServerImpl;
import org.syrimex.orb.ORB;

/**
 * ServerImpl hosted by the stand-in ORB, as ServerHandlerExample does it.
 */
public class ServerHandlerExampleTest
{
    @Test(timeout = 30000)
    public void pingsTheImRReportsItDeadAndShutsDown() throws Exception
    {
        // One handler on both loggers puts the records of both sources into one list in arrival
        // order, which the index comparisons below depend on.
        Records handler = new Records();
        List<LogRecord> records = handler.records;
        Logger imrLog = Logger.getLogger("syrimex.imr.standin");
        Logger orbLog = Logger.getLogger("syrimex.orb");
        imrLog.addHandler(handler);
        orbLog.addHandler(handler);
        Thread serverOrb;
        try
        {
            // Runs inside try so both handlers are removed even if run throws; the returned thread
            // is checked below to have ended.
            serverOrb = ServerHandlerExample.run(new String[0]);
        }
        finally
        {
            imrLog.removeHandler(handler);
            orbLog.removeHandler(handler);
        }

        int firstPing = -1;
        int pings = 0;
        int firstDead = -1;
        // Locks the same monitor that publish and size use, so the list cannot change while it is
        // scanned.
        synchronized (handler)
        {
            for (int i = 0; i < records.size(); i++)
            {
                LogRecord record = records.get(i);
                // Only the exact ping text with the example's ID counts; the warning matches by
                // level and suffix, and only its first index is kept.
                if (record.getMessage().equals("ImR pinged by server " + ServerHandlerExample.ID))
                {
                    pings++;
                    if (firstPing == -1)
                    {
                        firstPing = i;
                    }
                }
                else if (record.getLevel() == Level.WARNING && record.getMessage().endsWith(" is dead, dropping its reference")
                         && firstDead == -1)
                {
                    firstDead = i;
                }
            }
        }
        assertTrue("pings with the id set through the Server reference reach the ImR", pings >= 3);
        // With at least three pings, firstPing is at least 0, so this needs a warning after the
        // first ping; with no warning, firstDead stays -1 and the assert fails.
        assertTrue("the unreachable ImR is reported through imrDead", firstDead > firstPing);
        assertFalse("shutdown through the Server reference stops the ORB", serverOrb.isAlive());
    }

    @Test(timeout = 30000)
    public void shutdownStopsThePings() throws Exception
    {
        Properties props = new Properties();
        props.setProperty("org.omg.CORBA.ORBClass", "org.syrimex.orb.ORB");
        // Cast to the project's ORB, the class ORBClass names, for getRootPOA and
        // register_initial_reference.
        ORB imrOrb = (ORB) org.omg.CORBA.ORB.init(new String[0], props);
        imrOrb.getRootPOA().the_POAManager().activate();
        // run blocks, so this ORB serves requests on its own thread until destroy in finally ends
        // it.
        new Thread(imrOrb::run).start();
        ORB orb = (ORB) org.omg.CORBA.ORB.init(new String[0], props);
        orb.register_initial_reference("ImplementationRepository",
            imrOrb.getRootPOA().servant_to_reference(new ImplementationRepositoryImpl()));
        Records pings = new Records();
        Logger imrLog = Logger.getLogger("syrimex.imr.standin");
        imrLog.addHandler(pings);
        try
        {
            ServerImpl server = new ServerImpl(orb);
            server.id(7);
            server.heartbeat(50);
            // No bound of its own; the 30000 ms test timeout ends the wait if no ping is ever
            // logged.
            while (pings.size() == 0)
            {
                Thread.sleep(10);
            }
            server.shutdown(false);
            // The first pause lets a ping already under way at shutdown be logged before counting;
            // the following 300 ms must add no records.
            Thread.sleep(100);
            int count = pings.size();
            Thread.sleep(300);
            assertEquals("pings after shutdown", count, pings.size());
        }
        finally
        {
            imrLog.removeHandler(pings);
            orb.destroy();
            imrOrb.destroy();
        }
    }

    // keeps the log records it is given
    private static class Records extends Handler
    {
        /**
         * Guarded by the handler's monitor: publish and size are synchronized, and other readers
         * must lock the handler, as the first test does.
         */
        final List<LogRecord> records = new ArrayList<LogRecord>();

        public synchronized void publish(LogRecord record)
        {
            records.add(record);
        }

        synchronized int size()
        {
            return records.size();
        }

        /**
         * Records are only held in memory, so flush and close have nothing to do.
         */
        public void flush()
        {
        }

        public void close()
        {
        }
    }
}
