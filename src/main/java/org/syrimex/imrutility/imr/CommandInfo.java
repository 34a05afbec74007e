/*
 * IDL struct pairing a ServerName with its command string. cmd defaults to the empty string, while
 * name stays null until it is set.
 */
package org.syrimex.imrutility.imr;

/** 
 * Generated from IDL struct "CommandInfo".
 */
public final class CommandInfo
	implements org.omg.CORBA.portable.IDLEntity
{
	public ServerName name;
	public CommandInfo()
	{
	}
	public String cmd = "";
	public CommandInfo(ServerName name,String cmd)
	{
		this.name = name;
		this.cmd = cmd;
	}
}
