/*
 * Holds a POAInfo for out and inout use; _read replaces value with a newly built struct, and
 * _write encodes value via POAInfoHelper.
 */
package org.syrimex.imrutility.imr;

public final class POAInfoHolder 	implements org.omg.CORBA.portable.Streamable
{
	public POAInfo value;
	public POAInfoHolder()
	{
	}
	public POAInfoHolder (final POAInfo initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return POAInfoHelper.type ();
	}
	public void _read (final org.omg.CORBA.portable.InputStream _in)
	{
		value = POAInfoHelper.read (_in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		POAInfoHelper.write (_out,value);
	}
}
