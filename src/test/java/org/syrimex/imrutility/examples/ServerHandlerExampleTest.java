package org.syrimex.imrutility.examples;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * ServerImpl hosted by the stand-in ORB, as ServerHandlerExample does it.
 */
public class ServerHandlerExampleTest
{
    @Test(timeout = 30000)
    public void pingsTheImRReportsItDeadAndShutsDown() throws Exception
    {
        final List<LogRecord> records = new ArrayList<LogRecord>();
        Handler handler = new Handler()
        {
            public synchronized void publish(LogRecord record)
            {
                records.add(record);
            }

            public void flush()
            {
            }

            public void close()
            {
            }
        };
        Logger imrLog = Logger.getLogger("syrimex.imr.standin");
        Logger orbLog = Logger.getLogger("syrimex.orb");
        imrLog.addHandler(handler);
        orbLog.addHandler(handler);
        Thread serverOrb;
        try
        {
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
        synchronized (handler)
        {
            for (int i = 0; i < records.size(); i++)
            {
                LogRecord record = records.get(i);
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
        assertTrue("the unreachable ImR is reported through imrDead", firstDead > firstPing);
        assertFalse("shutdown through the Server reference stops the ORB", serverOrb.isAlive());
    }
}
