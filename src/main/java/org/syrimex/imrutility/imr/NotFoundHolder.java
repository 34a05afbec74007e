/*
 * Holds a NotFound for out and inout use, decoding and encoding it through NotFoundHelper, which
 * reads and writes only its repository id.
 */
package org.syrimex.imrutility.imr;

public final class NotFoundHolder
	implements org.omg.CORBA.portable.Streamable
{
	public NotFound value;
	public NotFoundHolder()
	{
	}
	public NotFoundHolder (final NotFound initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return NotFoundHelper.type ();
	}
	public void _read (final org.omg.CORBA.portable.InputStream _in)
	{
		value = NotFoundHelper.read (_in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		NotFoundHelper.write (_out,value);
	}
}
