/*
 * A daemon timer polls the file's modification time, and when it differs from the value last seen
 * the watcher asks the AccessDecider to load the file again and logs the result.
 */
package com.quavivex.config.tree;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.avalon.framework.logger.Logger;
import org.syrimex.config.Configuration;

// Reloads a policy file through its AccessDecider whenever the file's
// modification time changes; a failed reload leaves the old policy in place.
public class PolicyFileWatcher extends TimerTask
{
    public PolicyFileWatcher(AccessDecider decider, String file, int intervalMs, Configuration config)
    {
        this.decider = decider;
        this.file = file;
        // Reading the time here means the first tick does not reload a file that is unchanged
        // since construction; File.lastModified gives 0 for a missing file.
        lastModified = new File(file).lastModified();
        logger = config.getNamedLogger("quavivex.sec.config");
        // The timer thread is a daemon, so it does not keep the JVM alive; the first check runs
        // after intervalMs, then every intervalMs.
        new Timer("PolicyFileWatcher", true).schedule(this, intervalMs, intervalMs);
    }

    public void run()
    {
        long modified = new File(file).lastModified();
        if(modified == lastModified)
        {
            return;
        }
        // Stored before the reload, so a reload that fails is not tried again until the time
        // changes once more; deleting the file reads as 0 and also counts as a change.
        lastModified = modified;
        try
        {
            decider.loadPolicy(file);
            logger.info("Reloaded security policy from " + file);
        }
        catch(Throwable thrown)
        {
            // Catching Throwable keeps the Timer running, since an exception escaping a TimerTask
            // cancels its Timer and every later check.
            logger.error("Failed to reload security policy from " + file + ", keeping the old policy", thrown);
        }
    }

    private AccessDecider decider;
    private String file;
    private long lastModified;
    private Logger logger;
}
