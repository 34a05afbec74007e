/*
 * Holds an EndpointProfile array in a public value field for use as a Streamable; _type, _read and
 * _write forward to EndpointProfileSeqHelper, and _read replaces value with a newly read array.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Generated from IDL alias "EndpointProfileSeq"
 * <p>
 */
public final class EndpointProfileSeqHolder
	implements Streamable
{
	public EndpointProfile[] value;

	public EndpointProfileSeqHolder()
	{
	}

	public EndpointProfileSeqHolder(final EndpointProfile[] initial)
	{
		this.value = initial;
	}

	public TypeCode _type()
	{
		return EndpointProfileSeqHelper.type();
	}

	public void _read(final InputStream in)
	{
		this.value = EndpointProfileSeqHelper.read(in);
	}

	public void _write(final OutputStream out)
	{
		EndpointProfileSeqHelper.write(out, this.value);
	}

}
