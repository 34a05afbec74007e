/*
 * Streamable holder for one CommandInfo, used for out and inout parameters. Its type, read and
 * write calls delegate to CommandInfoHelper.
 */
package org.syrimex.imrutility.imr;

/** 
 * Generated from IDL struct "CommandInfo".
 */
public final class CommandInfoHolder
	implements org.omg.CORBA.portable.Streamable
{
	public CommandInfo value;
	public CommandInfoHolder()
	{
	}
	public CommandInfoHolder (final CommandInfo initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return CommandInfoHelper.type();
	}
	public void _read(final org.omg.CORBA.portable.InputStream _in)
	{
		value = CommandInfoHelper.read(_in);
	}
	public void _write(final org.omg.CORBA.portable.OutputStream _out)
	{
		CommandInfoHelper.write(_out,value);
	}
}
