/*
 * Streamable holder for one AlreadyRegistered value, so it can be passed through out or inout
 * parameters. Its type, read and write calls delegate to AlreadyRegisteredHelper.
 */
package org.syrimex.imrutility.imr;

/** 
 * Generated from IDL exception "AlreadyRegistered".
 */
public final class AlreadyRegisteredHolder
	implements org.omg.CORBA.portable.Streamable
{
	public AlreadyRegistered value;
	public AlreadyRegisteredHolder()
	{
	}
	public AlreadyRegisteredHolder (final AlreadyRegistered initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return AlreadyRegisteredHelper.type();
	}
	public void _read(final org.omg.CORBA.portable.InputStream _in)
	{
		value = AlreadyRegisteredHelper.read(_in);
	}
	public void _write(final org.omg.CORBA.portable.OutputStream _out)
	{
		AlreadyRegisteredHelper.write(_out,value);
	}
}
