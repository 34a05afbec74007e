/*
 * Declares the activator operations on top of ServerOperations: registering and removing server
 * start commands, listing them overall or for one name, launching a server process and
 * acknowledging that it started. The exceptions report duplicate, missing or unknown names and
 * failed launches.
 */
package org.syrimex.imrutility.imr;

public interface ActivatorOperations
    extends ServerOperations
{
    void addCommand(org.syrimex.imrutility.imr.CommandInfo cmd)
        throws org.syrimex.imrutility.imr.AlreadyRegistered;
    void removeCommand(org.syrimex.imrutility.imr.ServerName sname)
        throws org.syrimex.imrutility.imr.NotFound;
    org.syrimex.imrutility.imr.CommandInfo[] listCommands();
    org.syrimex.imrutility.imr.CommandInfo[] listPOACommands(org.syrimex.imrutility.imr.ServerName sname);
    void startServer(org.syrimex.imrutility.imr.ServerName sname,boolean shared)
        throws org.syrimex.imrutility.imr.StartupFailed,org.syrimex.imrutility.imr.UnknownServer;
    void serverStarted(org.syrimex.imrutility.imr.ServerName sname)
        throws org.syrimex.imrutility.imr.UnknownServer;
}
