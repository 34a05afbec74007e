/*
 * User exception carrying the ServerName that is already registered. Two constructors use the
 * repository id as the exception message, and the other takes an explicit reason.
 */
package org.syrimex.imrutility.imr;

/** 
 * Generated from IDL exception "AlreadyRegistered".
 */
public final class AlreadyRegistered 
	extends org.omg.CORBA.UserException
{
	public ServerName name;
	public AlreadyRegistered()
	{
		super(AlreadyRegisteredHelper.id());
	}
	public AlreadyRegistered(String _reason,ServerName name)
	{
		super(_reason);
		this.name = name;
	}
	public AlreadyRegistered(ServerName name)
	{
		super(AlreadyRegisteredHelper.id());
		this.name=name;
	}
}
