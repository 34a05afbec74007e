/*
 * Tests ActivatorImpl end to end. Each Activator runs in a separate JVM with this test's class
 * path and the project ORB, using the temporary folder as its working directory. The test reaches
 * it through the IOR it writes to act.ior, using a JacORB client ORB. startActivator waits for a
 * complete IOR line before narrowing it. Every started process is kept and forcibly destroyed
 * after the test. The tests cover adding, listing, starting and removing commands, refusals of
 * duplicate or unknown names, a command that cannot run, keeping commands across shutdown and
 * restart, and the messages main prints for wrong options.
 */
package org.syrimex.imrutility.imr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;

/**
 * ActivatorImpl.main run as its own process, called through _ActivatorStub.
 */
public class ActivatorTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Every process that start creates, so stop can kill any still running, including ones a
     * failing test never shut down.
     */
    private final List<Process> processes = new ArrayList<Process>();

    private ORB orb;

    private File ior;

    @Before
    public void clientOrb()
    {
        Properties props = new Properties();
        props.put("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        // A reply wait limit, so a call to a hung Activator fails instead of blocking until the
        // test timeout.
        props.put("jacorb.connection.client.pending_reply_timeout", "20000");
        orb = ORB.init(new String[0], props);
        // Only the path is set here; the Activator writes the file, and startActivator deletes it
        // before each start.
        ior = new File(tmp.getRoot(), "act.ior");
    }

    @After
    public void stop()
    {
        for (Process p : processes)
        {
            p.destroyForcibly();
        }
        // false does not wait for requests still being processed.
        orb.shutdown(false);
    }

    @Test(timeout = 120000)
    public void addStartShutdownAndRestart() throws Exception
    {
        Activator act = startActivator();
        File started = new File(tmp.getRoot(), "started");
        // The command creates the started file, so its appearance, polled by waitFor, shows that
        // the Activator ran the command.
        act.addCommand(new CommandInfo(impl("ServerA"), "touch " + started));
        act.addCommand(new CommandInfo(poas("outer", "inner"), "startPOA"));

        // texts sorts its entries, so the POA entry, beginning with "/", comes before "ServerA"
        // whatever order the Activator returns.
        String[] both = { "/outer/inner=startPOA", "ServerA=touch " + started };
        assertArrayEquals(both, texts(act.listCommands()));
        // listPOACommands returns only the entry for the given name, both for a POA path and for
        // an implementation name.
        assertArrayEquals(new String[] { "/outer/inner=startPOA" }, texts(act.listPOACommands(poas("outer", "inner"))));
        assertArrayEquals(new String[] { both[1] }, texts(act.listPOACommands(impl("ServerA"))));

        act.startServer(impl("ServerA"), false);
        waitFor(started);
        try
        {
            // Until serverStarted is called the first start still counts, so a second start is
            // refused with a reason containing "already running".
            act.startServer(impl("ServerA"), false);
            fail("second start before serverStarted");
        }
        catch (StartupFailed e)
        {
            assertTrue(e.reason, e.reason.contains("already running"));
        }
        // serverStarted clears that state, so once the marker is deleted a new start runs the
        // command again and recreates it.
        act.serverStarted(impl("ServerA"));
        assertTrue(started.delete());
        act.startServer(impl("ServerA"), false);
        waitFor(started);

        act.ping(3);
        // 1L << 40 is 1099511627776, outside int range, so the round trip shows the id travels as
        // a 64-bit value.
        act.id(1L << 40);
        assertEquals(1L << 40, act.id());
        act.heartbeat(70000);
        assertEquals(70000, act.heartbeat());

        try
        {
            act.shutdown(false);
        }
        catch (org.omg.CORBA.SystemException e)
        {
            // the Activator may close the connection before it replies
        }
        // Waits for the process started at the top of this test; once it has exited, act.bak must
        // exist in the working directory.
        assertTrue("Activator still running", processes.get(0).waitFor(30, TimeUnit.SECONDS));
        assertTrue(new File(tmp.getRoot(), "act.bak").exists());

        // A fresh Activator on the same files lists both commands, so they were kept across the
        // restart.
        assertArrayEquals(both, texts(startActivator().listCommands()));
    }

    @Test(timeout = 120000)
    public void duplicateAndUnknownNamesAreRefused() throws Exception
    {
        Activator act = startActivator();
        act.addCommand(new CommandInfo(impl("ServerA"), "startA"));
        try
        {
            act.addCommand(new CommandInfo(impl("ServerA"), "again"));
            fail("AlreadyRegistered");
        }
        catch (AlreadyRegistered e)
        {
            // The exception carries the refused name, not only its type.
            assertEquals("ServerA", e.name.impl());
        }
        try
        {
            act.removeCommand(impl("nobody"));
            fail("NotFound");
        }
        catch (NotFound e)
        {
        }
        try
        {
            act.startServer(impl("nobody"), false);
            fail("UnknownServer");
        }
        catch (UnknownServer e)
        {
            assertEquals("nobody", e.name.impl());
        }
        try
        {
            act.serverStarted(impl("nobody"));
            fail("UnknownServer");
        }
        catch (UnknownServer e)
        {
        }
        act.removeCommand(impl("ServerA"));
        // Removing the only command leaves an empty list.
        assertEquals(0, act.listCommands().length);
    }

    @Test(timeout = 120000)
    public void failedStartCanBeTriedAgain() throws Exception
    {
        Activator act = startActivator();
        // The command cannot be run, so each start fails; trying twice shows that a failed start
        // leaves nothing blocking a retry, unlike a successful one.
        act.addCommand(new CommandInfo(impl("ServerA"), "no-such-command-anywhere"));
        for (int i = 0; i < 2; i++)
        {
            try
            {
                act.startServer(impl("ServerA"), false);
                fail("StartupFailed");
            }
            catch (StartupFailed e)
            {
                assertTrue(e.reason, e.reason.contains("Failed to start server"));
            }
        }
    }

    @Test(timeout = 120000)
    public void wrongArgumentsGiveMessages() throws Exception
    {
        // With no options at all, main reports the missing IOR file name and prints usage, and
        // must exit within run's 60 second wait.
        String noIor = run();
        assertTrue(noIor, noIor.contains("IOR file name for Activator not known"));
        assertTrue(noIor, noIor.contains("Usage"));
        // -n and -f conflict in either order, and the message depends on which came second.
        String newThenFile = run("-n", "-f", "act.dat");
        assertTrue(newThenFile, newThenFile.contains("Data file name not appropriate if new file specified"));
        String fileThenNew = run("-f", "act.dat", "-n");
        assertTrue(fileThenNew, fileThenNew.contains("New file not appropriate if data file specified"));
    }

    private Process start(File out, String... args) throws Exception
    {
        // Uses the same java binary and class path as this test; the Activator's ORB is chosen by
        // the system property.
        List<String> command = new ArrayList<String>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"),
                "-Dorg.omg.CORBA.ORBClass=org.syrimex.orb.ORB",
                ActivatorImpl.class.getName()));
        command.addAll(Arrays.asList(args));
        // The temporary folder is the working directory, so relative names such as act.dat and
        // act.bak land there; stderr is merged into out.
        Process p = new ProcessBuilder(command).directory(tmp.getRoot())
                .redirectErrorStream(true).redirectOutput(out).start();
        processes.add(p);
        return p;
    }

    /** Runs main to its end; returns what it printed. */
    private String run(String... args) throws Exception
    {
        File out = tmp.newFile();
        assertTrue("still running", start(out, args).waitFor(60, TimeUnit.SECONDS));
        return new String(Files.readAllBytes(out.toPath()));
    }

    /** Starts an Activator on act.ior, act.dat and act.bak; returns it once its IOR is written. */
    private Activator startActivator() throws Exception
    {
        // Removes the IOR of an earlier process, such as the one shut down before a restart, so
        // the loop cannot read a stale reference.
        ior.delete();
        File out = tmp.newFile();
        Process p = start(out, "-i", ior.getPath(), "-f", "act.dat", "-b", "act.bak");
        String text = "";
        // A trailing newline is taken as the sign that the IOR is complete; each round first fails
        // with the process output if the process has died.
        while (!text.endsWith("\n"))
        {
            assertTrue(new String(Files.readAllBytes(out.toPath())), p.isAlive());
            Thread.sleep(100);
            text = ior.exists() ? new String(Files.readAllBytes(ior.toPath())) : "";
        }
        // trim drops that newline before parsing.
        return ActivatorHelper.narrow(orb.string_to_object(text.trim()));
    }

    private static void waitFor(File file) throws InterruptedException
    {
        // No bound of its own; the test timeout ends the wait.
        while (!file.exists())
        {
            Thread.sleep(100);
        }
    }

    private static ServerName impl(String name)
    {
        ServerName sname = new ServerName();
        sname.impl(name);
        return sname;
    }

    private static ServerName poas(String... path)
    {
        ServerName sname = new ServerName();
        sname.poas(new String[][] { path });
        return sname;
    }

    /** "name=command" for each, sorted; a POA name as its path. */
    private static String[] texts(CommandInfo[] infos)
    {
        TreeSet<String> texts = new TreeSet<String>();
        for (CommandInfo info : infos)
        {
            // A true discriminator means an implementation name; otherwise only the first POA path
            // is shown, e.g. {outer, inner} gives /outer/inner.
            String name = info.name.discriminator() ? info.name.impl() : "/" + String.join("/", info.name.poas()[0]);
            texts.add(name + "=" + info.cmd);
        }
        return texts.toArray(new String[0]);
    }
}
