/*
 * Servant for the Server interface, through which a process answers the implementation repository.
 * When it has an id and a nonzero heartbeat, it pings the repository on a java.util.Timer and
 * reports any failed ping to the ORB. The id and heartbeat setters both restart or stop that
 * timer. startTimer only schedules pings when id is set, heartbeat is nonzero and an ORB is
 * present.
 */
package org.syrimex.imrutility.imr;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.avalon.framework.logger.Logger;
import org.syrimex.orb.ORB;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class ServerImpl extends ServerPOA
{

    /**
     * -1 means no id has been assigned, and pinging stays off while id holds it.
     */
    private long      id                       = -1;
    private int       heartbeat                = 0;
    private ORB       orb                      = null;
    private Timer     timer                    = null;

    private final Logger logger;

    public ServerImpl(ORB orb)
    {
        this.orb = orb;
        this.logger = orb.getConfiguration().getNamedLogger("syrimex.imr");
    }


    public long id()
    {
        return this.id;
    }

    public void id(long newID)
    {
        // Captured before the assignment: going from -1 to 5 starts the timer, while going from 5
        // to 6 leaves it running and later pings send 6.
        boolean isFirstID = (id == -1);

        if (newID == -1)
        {
            stopTimer();
        }

        this.id = newID;

        if (isFirstID)
        {
            startTimer();
        }
    }

    public int heartbeat()
    {
        return this.heartbeat;
    }

    public void heartbeat(int heartbeat)
    {
        if (heartbeat != this.heartbeat)
        {
            stopTimer();
            this.heartbeat = heartbeat;
            startTimer();
        }
    }


    public void ping(long imrPingCount)
    {
        if (logger.isDebugEnabled())logger.debug("Got pinged by imr " + imrPingCount);
    }

    public void shutdown(boolean wait_for_completion)
    {
        stopTimer();
        this.orb.shutdown(wait_for_completion);
    }

    public Server installOnRootPOA()
    {
        org.omg.CORBA.Object rc = null;

        try {
            rc = orb.getRootPOA().servant_to_reference(this);
        } catch(ServantNotActive ex) {
            throw new org.omg.CORBA.INTERNAL("Failed to activate Server handler" + ex);
        } catch(WrongPolicy ex) {
            throw new org.omg.CORBA.INTERNAL("Failed to activate Server handler" + ex);
        }

        return ServerHelper.narrow(rc);
    }


    private void startTimer()
    {
        if (heartbeat == 0
                || orb == null
                || id == -1)
            return;

        timer = new Timer();

        // Delay and period are both heartbeat milliseconds, so a value of 3000 gives the first
        // ping after 3 s and one every 3 s after that.
        timer.schedule(new PingImR(), heartbeat, heartbeat);
    }

    private void stopTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }


    private class PingImR extends TimerTask
    {
        public void run()
        {
            Repository imr = ServerImpl.this.orb.getImR();

            try
            {
                imr.ping(ServerImpl.this.id);
            }
            catch (Exception e)
            {
                // Any ping failure, not only a communication error, hands the same repository
                // reference to imrDead.
                ServerImpl.this.orb.imrDead(imr);
            }
        }
    }
}
