/*
 * Holds an ImplInfo array as an out or inout value, with _read and _write forwarding to
 * ImplInfoSeqHelper, so each read replaces the whole array.
 */
package org.syrimex.imrutility.imr;

public final class ImplInfoSeqHolder	implements org.omg.CORBA.portable.Streamable
{
	public ImplInfo[] value;

	public ImplInfoSeqHolder ()
	{
	}
	public ImplInfoSeqHolder (final ImplInfo[] initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return ImplInfoSeqHelper.type ();
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = ImplInfoSeqHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		ImplInfoSeqHelper.write (out,value);
	}
}
