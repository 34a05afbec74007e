/*
 * Streamable holder for one CommandInfo array, used for out and inout parameters. Its type, read
 * and write calls delegate to CommandInfoSeqHelper.
 */
package org.syrimex.imrutility.imr;

/** 
 * Generated from IDL alias "CommandInfoSeq".
 */
public final class CommandInfoSeqHolder
	implements org.omg.CORBA.portable.Streamable
{
	public CommandInfo [] value;
	public CommandInfoSeqHolder()
	{
	}
	public CommandInfoSeqHolder (final CommandInfo [] initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return CommandInfoSeqHelper.type();
	}
	public void _read(final org.omg.CORBA.portable.InputStream in)
	{
		value = CommandInfoSeqHelper.read(in);
	}
	public void _write(final org.omg.CORBA.portable.OutputStream out)
	{
		CommandInfoSeqHelper.write(out,value);
	}
}
