/*
 * Wraps one EndpointProfile in a mutable value field so it can be passed as a Streamable, for
 * example as an out or inout argument; _type, _read and _write all delegate to
 * EndpointProfileHelper.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL struct "EndpointProfile".
 *
 */
public final class EndpointProfileHolder
	implements Streamable
{
	public org.syrimex.imrutility.imr.EndpointProfile value;

	public	EndpointProfileHolder()
	{
	}
	public	EndpointProfileHolder(final org.syrimex.imrutility.imr.EndpointProfile initial)
	{
		this.value = initial;
	}

	public TypeCode _type()
	{
		return EndpointProfileHelper.type();
	}

	public void _read(final InputStream _in)
	{
		this.value = EndpointProfileHelper.read(_in);
	}

	public void _write(final OutputStream _out)
	{
		EndpointProfileHelper.write(_out, this.value);
	}

}
