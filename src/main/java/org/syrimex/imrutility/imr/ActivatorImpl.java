/*
 * Runs the activator as a standalone process that keeps a table of start commands keyed by POA
 * name and launches server processes on request. main parses the command line into ORB properties,
 * the static IOR path and the new-file flag, initialises the static ORB and then builds the
 * servant. The constructor loads or creates the persisted data, registers a shutdown hook that
 * backs it up, and activates the servant under a fixed id in a persistent POA. It then writes the
 * IOR file and blocks in orb.run. Every add and remove updates the commands map and the persisted
 * ActivatorData together, and a per-command server count stops a second launch while a start is
 * still pending.
 */
package org.syrimex.imrutility.imr;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.avalon.framework.configuration.ConfigurationException;
import org.apache.avalon.framework.logger.Logger;
import org.syrimex.config.Configuration;
import org.syrimex.config.SyriMexConfiguration;
import org.syrimex.imrutility.imr.persistence.ActFilePersistence;
import org.syrimex.imrutility.imr.persistence.ActivatorData;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class ActivatorImpl extends ActivatorPOA 
{
    private ActivatorData actData = null;

    /**
     * id and heartbeat are only stored and returned through the accessors below.
     */
    private long id;

    private int heartbeat;
    
    /**
     * Set by main from -i or from configuration before the constructor runs; the constructor opens
     * this path to write the IOR.
     */
    private static String activatorIOR;
    
    /**
     * Initialised in main before any ActivatorImpl is built; the constructor and shutdown both
     * rely on it.
     */
    private static ORB orb;

    /**
     * Maps POANameKey to CommandData. populateData replaces it with the map taken from the
     * persisted data.
     */
    private HashMap commands = new HashMap();

    private final Logger logger;
    
    private final ActFilePersistence persistence;

    /**
     * Static, and set by the -n option before construction, so it decides whether the constructor
     * loads the existing file or starts empty.
     */
    protected static boolean newFile = false;
    
    public ActivatorImpl(Configuration configuration)
        throws ConfigurationException,
                org.omg.CORBA.ORBPackage.InvalidName,
                AdapterInactive,
                InvalidPolicy,
                ServantAlreadyActive,
                FileNotFoundException,
                ServantNotActive,
                ObjectAlreadyActive,
                AdapterAlreadyExists,
                WrongPolicy
    {
	this.logger = configuration.getNamedLogger("syrimex.activator");
	this.persistence = new ActFilePersistence(configuration);
        // With a new file the commands map stays empty and actData starts empty, so nothing is
        // read from disk.
        if (!newFile)
        {
            // We read the data from the existing data file
            populateData();
        }
        else
        {
            // A new file
            actData = new ActivatorData();
        }

        // When shutting down back up the state.
        Shutdown shutdownThread = new Shutdown();
        // The hook calls shutdown(), which backs up actData when the JVM exits.
        shutdownThread.setDaemon(true);
        shutdownThread.setName("Act Shutdown Thread");
        Runtime.getRuntime().addShutdownHook(shutdownThread);
        
        POA rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            
        // The manager is activated before the child POA is created with the same manager, so the
        // activator POA accepts requests as soon as the object is activated.
        rootPOA.the_POAManager().activate();
        
        Policy[] policies = new Policy[2];
        
        // Persistent lifespan for the Activator POA
        policies[0] = rootPOA.create_lifespan_policy(LifespanPolicyValue.PERSISTENT);
        
        // User assigned object IDs for the Activator POA
        policies[1] = rootPOA.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);
        
        // Throws AdapterAlreadyExists if a POA with this name already exists under the root POA.
        POA activatorPOA = rootPOA.create_POA("ActivatorPOA",
                                             rootPOA.the_POAManager(),
                                             policies);
        // The POA keeps its own copies of the policies, so the originals can be destroyed once it
        // exists.
        for(int i=0;i<policies.length;i++)
            policies[i].destroy();
        
        // Fixed, well-known object ID for the Activator
        byte[] id = "imr_activator".getBytes();
        // A persistent lifespan together with a fixed user id keeps the object key the same across
        // restarts, so an IOR written by an earlier run can still name this servant if the ORB
        // uses the same endpoint.
        activatorPOA.activate_object_with_id(id,this);
        
        // write IOR to file
        PrintWriter pw = new PrintWriter(new FileOutputStream(new File(activatorIOR)));
        // A path that cannot be opened fails earlier with FileNotFoundException, which ends
        // startup before orb.run.
        pw.println(orb.object_to_string(activatorPOA.servant_to_reference(this)));
        pw.flush();
        pw.close();

        // Blocks until the ORB is shut down, so the constructor, and with it main, only returns
        // after shutdown.
        orb.run();
    }

    /**
     * Replaces both actData and commands with what the persistence layer reads.
     */
    private void populateData()
    {
        actData = persistence.read();
        commands = actData.getCommands();
    }

    // --- Operations --- //

    public void addCommand(CommandInfo cmd)
        throws AlreadyRegistered
    {
        // Get the keys - may be wildcarded
        POANameKey[] keys = POANameKey.serverNameToKeys(cmd.name);
        // A name that gives no keys (null) is ignored without an error.
        if( keys != null)
        {
            // is this registering duplicates
            for(int i=0;i<keys.length;i++)
                if( commands.containsKey(keys[i]) )
                    throw new AlreadyRegistered(cmd.name);

            // Every key is checked before anything is added, so a duplicate rejects the whole
            // request and nothing is half registered. Each key gets its own CommandData, so server
            // counts are kept per POA. For example, a wildcard matching three POAs adds three
            // records and writes the file three times.
            for(int i=0;i<keys.length;i++)
            {
                // now add into data structures
                CommandData cdata = new CommandData(cmd.cmd);
                commands.put(keys[i],cdata);
                
                actData.addCommand(keys[i],cdata);

                // don't write to file if we have an exception
                persistence.write(actData);
            }
        }
    }
    
    public void removeCommand(ServerName sname)
        throws NotFound
    {
        // Get the keys - may be wildcarded
        POANameKey[] keys = POANameKey.serverNameToKeys(sname);
        // As in addCommand, all keys are checked first, so one missing key rejects the whole
        // removal; a name that gives no keys (null) is NotFound.
        if( keys != null)
        {
            // is this not registered
            for(int i=0;i<keys.length;i++)
                if( !commands.containsKey(keys[i]) )
                    throw new NotFound("Command not found for " + keys[i].toString());

            for(int i=0;i<keys.length;i++)
            {
                // now remove from data structures
                commands.remove(keys[i]);
                
                actData.removeCommand(keys[i]);
            }
            // Written once after all keys are removed.
            persistence.write(actData);
        }
        else
            throw new NotFound("Command not found");
    }

    public CommandInfo[] listCommands()
    {
        // The array is sized from the map and filled in HashMap iteration order, which has no
        // defined sequence; each key is turned back into a ServerName.
        CommandInfo[] cmds = new CommandInfo[commands.size()];
        CommandInfo cinfo = null;
        
        Iterator iter = commands.entrySet().iterator();
        int i = 0;
        while(iter.hasNext())
        {
            Map.Entry entry = (Map.Entry) iter.next();
            POANameKey pnKey = (POANameKey) entry.getKey();
            CommandData rec = (CommandData) entry.getValue();
            ServerName sname = pnKey.keyToServerName();
            cinfo = new CommandInfo(sname,rec.command);
            cmds[i] = cinfo;
            i++;
        }

        return cmds;
    }
    
    public CommandInfo[] listPOACommands(ServerName sname)
    {
        CommandInfo cinfo = null;
        ArrayList alist = new ArrayList();

        // let this decide - can be wildcarded
        POANameKey[] keys = POANameKey.serverNameToKeys(sname);
        // Keys that are not registered are skipped rather than reported, so an unknown or null
        // name returns an empty array.
        if (keys != null)
        {
            for (int i = 0; i < keys.length; i++)
            {
                // is this command registered
                if (commands.containsKey(keys[i]))
                {
                    CommandData rec = (CommandData) commands.get(keys[i]);
                    
                    cinfo = new CommandInfo(keys[i].keyToServerName(), rec.command);
                    alist.add(cinfo);
                }
            }
        }
        CommandInfo[] cinfoArray = new CommandInfo[alist.size()];
        return (CommandInfo[])alist.toArray(cinfoArray);
    }
    
    public void startServer(ServerName sname,boolean shared)
        throws UnknownServer, StartupFailed
    {
        POANameKey[] keys = POANameKey.serverNameToKeys(sname);
        // Zero keys means the name is unknown. Several keys, for example a wildcard matching two
        // POAs, are refused because only one POA is started per call.
        if (keys.length == 0)
            throw new UnknownServer(sname);
        if (keys.length > 1)
        {
            // only a single POA can be started per call
            throw new StartupFailed("Cannot start multiple POAS");    
        }
        
        // A single key that has no registered command also ends in UnknownServer, through the else
        // branch below.
        CommandData crec = (CommandData)commands.get(keys[0]);
        if(crec != null)
        {
            // There are three possibilities.
            // 1. the server is not running
            // 2. A previous server start has not completed/failed
            // 3. The server is running
            
            if( crec.getServerCount() == 0)
            {
                // We can attempt a start 
                if (logger.isDebugEnabled())
                {
                    logger.debug("Activator starting server " + keys[0].toString() + " and command " + crec.command);
                }
                
                // we add the server to the count - this is removed again in serverStarted
                crec.add();
                // The count was raised before exec, so a second startServer sees it as non-zero
                // and refuses until serverStarted lowers it; on a failed launch it is lowered at
                // once.
                try
                {
                    // exec only launches the process and does not wait, so success here means the
                    // command was started, not that the server is ready.
                    Runtime.getRuntime().exec(crec.command);
                }
                catch (Exception ex)
                {
                    crec.remove();
                    throw new StartupFailed("Failed to start server " + keys[0].toString() + " :: " + ex);
                }
            }
            else
            {
                // Assume the server is running and accessible
                throw new StartupFailed(keys[0].toString() + " :: Server already running");
            }
        }
        else
        {
            // Throw unknown server exception
            throw new UnknownServer(sname);
        }  
    }

    public void serverStarted(ServerName sname)
        throws UnknownServer
    {
        POANameKey[] keys = POANameKey.serverNameToKeys(sname);
        // Only the first key is used; an empty key list or an unregistered key is UnknownServer.
        CommandData crec = keys.length == 0 ? null : (CommandData)commands.get(keys[0]);
        if (crec != null)
        {
            // Undoes the add made in startServer, so a later startServer for this POA will run the
            // command again.
            crec.remove();
        }
        else
        {
           throw new UnknownServer(sname);
        }         
    }
    
    // Server Operations

    // Liveness check; does nothing
    public void ping(long id)
    {
    }

    /**
     * Reached both from remote calls and from the shutdown hook. It backs up the data first
     * because orb.shutdown ends orb.run and the process.
     */
    public void shutdown(boolean wait)
    {   
        persistence.backup(actData);
        // We never shutdown gracefully
        orb.shutdown(false);
    }

    public long id()
    {
        return id;
    }

    public void id(long id)
    {
        this.id = id;
    }

    public int heartbeat()
    {
        return heartbeat;
    }

    public void heartbeat(int heartbeat)
    {
        this.heartbeat = heartbeat;
    }


    // --- Miscellaneous --- //

    // The main method
    public static void main(String[] args)
    {
        // props stays null unless -f or -b is given, and ORB.init then gets no extra properties.
        Properties props = null;
        String dataFile = null;
	
	// Set before ORB.init and the configuration lookup below.
	System.setProperty("syrimex.implname", "imr_activator");
	System.setProperty("syrimex.use_imr","off");
	
        try
        {
            // Any -h or --help prints usage and exits at once.
            for (int i = 0; i < args.length; i++)
            {
                // check for help
                if ((args[i].equals("-h")) || (args[i].equals("--help")))
                   usage();

                // check for a new file
                if ((args[i].equals("-n")) || (args[i].equals("--act_new")))
                {
                    // -n and -f exclude each other whichever comes first, and the process exits
                    // with status 0 if both appear.
                    if (dataFile != null)
                    {
                        System.out.println("New file not appropriate if data file specified");
                        System.exit(0);
                    }
                    
                    newFile = true;
                    continue;
                }
                
                // Options that take a value need a following argument. A last argument other than
                // -n or -h shows usage and exits: for ["-i"], i is 0 and args.length - 1 is 0, so
                // the test fails. Unknown arguments before the last are skipped silently.
                if (i < (args.length - 1))
                {
                    if ((args[i].equals("-i")) || (args[i].equals("--act_ior")))
                    {
                        // The pre-increment consumes the value so the loop does not read it as an
                        // option.
                        activatorIOR = args[++i];
                    }
                    else if ((args[i].equals("-f")) || (args[i].equals("--act_data")))
                    {
                        if (newFile)
                        {
                            System.out.println("Data file name not appropriate if new file specified");
                            System.exit(0);
                        }
                        
                        dataFile = args[++i];
                        if(props == null)
                        {
                            props = new Properties();
                        }
                        props.put("syrimex.imr.act_data_file",dataFile);
                    }
                    else if ((args[i].equals("-b")) || (args[i].equals("--act_backup")))
                    {
                        if(props == null)
                        {
                            props = new Properties();
                        }
                        props.put("syrimex.imr.act_backup_file",args[++i]);
                    }
                }
                else
                    usage();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            usage();
        }

        // The same args reach the ORB, so it also sees the activator's own options.
        orb = ORB.init(args, props);

        try
        {
            // The cast requires the ORB to be the org.syrimex.orb.ORB implementation; otherwise
            // the ClassCastException is caught below and only printed.
            Configuration configuration= SyriMexConfiguration.getConfiguration(props, (org.syrimex.orb.ORB)orb, false);

            // An -i option takes precedence over the configured syrimex.imr.activator_ior_file.
            if (activatorIOR == null)
            {
                activatorIOR = configuration.getAttribute("syrimex.imr.activator_ior_file",null);
                if(activatorIOR == null)
                {
                    System.out.println("IOR file name for Activator not known");
                    usage();
                }
            }
            // The constructor does everything needed to start the Activator
            new ActivatorImpl(configuration);
            
        }
        catch(Exception ex)
        {
            // Constructor failures, including failure to write the IOR file, are printed and main
            // returns without serving.
            System.out.println("Exception starting the Activator");
            ex.printStackTrace();
        }
    }

    /**
     * Always ends the JVM with status 0 after printing the option list.
     */
    private static void usage()
    {
       String separator = "--------------------------------------------------------------";

       System.out.println(separator);
       System.out.println("Usage:                                                        ");
       System.out.println();
       System.out.println(" [ -i | --act_ior ] <filename> The filename for the IOR for   ");
       System.out.println("                               this Activator                 ");
       System.out.println(separator);
       System.out.println();
       System.out.println(" [ -f | --act_data ] <filename>The filename to be used for    ");
       System.out.println("                               data persistence for this      ");
       System.out.println("                               Activator                      ");
       System.out.println(separator);
       System.out.println("[ -b | --act_backup ] <filename> The filename in which the   ");
       System.out.println("                               Activator data is to be       ");
       System.out.println("                               backed up - if required       ");
       System.out.println(separator);
       System.out.println("[ -n | --act_new ]            If set a new file will be      ");
       System.out.println("                               created for the Activator data");
       System.out.println("                               - if not set data in any      ");
       System.out.println("                               existing file will be loaded  ");
       System.out.println(separator);
       System.out.println(" [ -h | --help ]               Displays this help             ");
       System.out.println(separator);
       
       System.exit(0);
    }

	/**
	 * An inner class, so it uses the outer instance's logger and shutdown(); registered as a JVM
	 * shutdown hook by the constructor.
	 */
	protected class Shutdown extends Thread
	{
		public void run()
		{
			// The message is logged at info level, but only when debug is enabled.
			if(logger.isDebugEnabled())
			{
				logger.info("ImR Activator: Shutting down");
			}
			
			synchronized(this)
			{
				shutdown(false);
			}
		}
	}
}
