/*
 * Holds one ImplInfo in a public value field for Streamable use, such as out or inout parameters;
 * _type, _read and _write forward to ImplInfoHelper, and _read replaces the held value.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL struct "ImplInfo".
 *
 */
public final class ImplInfoHolder
	implements Streamable
{
	public org.syrimex.imrutility.imr.ImplInfo value;

	public ImplInfoHolder()
	{
	}

	public ImplInfoHolder(final org.syrimex.imrutility.imr.ImplInfo initial)
	{
		this.value = initial;
	}

	public TypeCode _type()
	{
		return org.syrimex.imrutility.imr.ImplInfoHelper.type();
	}

	public void _read(final org.omg.CORBA.portable.InputStream _in)
	{
		this.value = org.syrimex.imrutility.imr.ImplInfoHelper.read(_in);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream _out)
	{
		org.syrimex.imrutility.imr.ImplInfoHelper.write(_out, this.value);
	}

}
