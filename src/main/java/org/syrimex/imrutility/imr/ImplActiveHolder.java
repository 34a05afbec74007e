package org.syrimex.imrutility.imr;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL exception "ImplActive".
 *
 */

public final class ImplActiveHolder
	implements Streamable
{
	/**
	 * Must be non-null for any use that needs its contents. write() itself ignores it and writes
	 * only the id.
	 */
	public org.syrimex.imrutility.imr.ImplActive value;

	public ImplActiveHolder ()
	{
	}
	public ImplActiveHolder (final org.syrimex.imrutility.imr.ImplActive initial)
	{
		this.value = initial;
	}
	public TypeCode _type ()
	{
		return org.syrimex.imrutility.imr.ImplActiveHelper.type();
	}
	public void _read (final org.omg.CORBA.portable.InputStream _in)
	{
		// Throws MARSHAL when the stream holds a different exception id.
		this.value = org.syrimex.imrutility.imr.ImplActiveHelper.read (_in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		org.syrimex.imrutility.imr.ImplActiveHelper.write(_out,this.value);
	}
}
