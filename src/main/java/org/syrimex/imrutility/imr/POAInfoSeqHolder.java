/*
 * Holds a POAInfo array for out and inout use, passing it to and from POAInfoSeqHelper, which
 * defines the sequence layout.
 */
package org.syrimex.imrutility.imr;

public final class POAInfoSeqHolder
	implements org.omg.CORBA.portable.Streamable
{
	public POAInfo[] value;

	public POAInfoSeqHolder ()
	{
	}
	public POAInfoSeqHolder (final POAInfo[] initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return POAInfoSeqHelper.type ();
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = POAInfoSeqHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		POAInfoSeqHelper.write (out,value);
	}
}
