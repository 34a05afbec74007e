/*
 * Holds an IMRClient reference in a public value field as a Streamable; _read replaces value
 * through IMRClientHelper.read, which yields null for a null reference, and _write sends the
 * current value through IMRClientHelper.write.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL interface "IMRClient".
 *
 */
public final class IMRClientHolder
	implements Streamable
{
	public org.syrimex.imrutility.imr.IMRClient value;

	public IMRClientHolder()
	{
	}

	public IMRClientHolder(final org.syrimex.imrutility.imr.IMRClient initial)
	{
		this.value = initial;
	}

	public TypeCode _type()
	{
		return org.syrimex.imrutility.imr.IMRClientHelper.type();
	}

	public void _read (final  org.omg.CORBA.portable.InputStream in)
	{
		this.value = org.syrimex.imrutility.imr.IMRClientHelper.read(in);
	}

	public void _write (final  org.omg.CORBA.portable.OutputStream _out)
	{
		org.syrimex.imrutility.imr.IMRClientHelper.write(_out,this.value);
	}

}
