/*
 * Marshals a sequence of EndpointProfile structs, named by the EndpointProfileSeq alias, as a Java
 * array. On the stream it is a 32-bit element count followed by each element in turn, each written
 * by EndpointProfileHelper. type() caches an alias TypeCode that wraps an unbounded sequence of
 * the struct TypeCode.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL alias "EndpointProfileSeq"
 * <p>
 */
public final class EndpointProfileSeqHelper
{
	private static TypeCode _type = null;

	public static void insert(final Any any, final org.syrimex.imrutility.imr.EndpointProfile[] s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}

	public static org.syrimex.imrutility.imr.EndpointProfile[] extract(final Any any)
	{
		// An Any whose TypeCode kind is tk_null holds no value, so extraction is refused with
		// BAD_OPERATION instead of reading an empty stream.
		if (any.type ().kind() == TCKind.tk_null)
		{
			throw new BAD_OPERATION ("Can't extract from Any with null type.");
		}
		return read(any.create_input_stream());
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			_type =
				ORB.init().create_alias_tc
					(
						id(),
						"EndpointProfileSeq",
						ORB.init().create_sequence_tc(0, org.syrimex.imrutility.imr.EndpointProfileHelper.type())
					);
		}

		return _type;
	}

	public static String id()
	{
		return "IDL:imr/EndpointProfileSeq:1.0";
	}

	public static org.syrimex.imrutility.imr.EndpointProfile[] read(final InputStream _in)
	{
		org.syrimex.imrutility.imr.EndpointProfile[] _result;
		int _len0 = _in.read_long();
		try
		{
			final int available = _in.available();
			// As in EndpointProfileHelper.read, the count is only compared when available()
			// returns a positive number; a zero result or an IOException leaves it unchecked.
			if (available > 0 && _len0 > available)
			{
				throw new org.omg.CORBA.MARSHAL("Sequence length too large. " +
						"Only " + available + " available and trying to assign "
						+ _len0);
			}
		}
		catch (final java.io.IOException e)
		{
		}
		_result = new org.syrimex.imrutility.imr.EndpointProfile[_len0];
		for (int _l = 0; _l < _result.length; _l++)
		{
			_result[_l] = org.syrimex.imrutility.imr.EndpointProfileHelper.read(_in);
		}
		return _result;
	}

	public static void write(final OutputStream _out, final org.syrimex.imrutility.imr.EndpointProfile[] _s)
	{
		// A null array fails here with NullPointerException; a zero-length array writes only the
		// count 0.
		_out.write_long(_s.length);
		for (int _i0 = 0; _i0 < _s.length; _i0++)
		{
			org.syrimex.imrutility.imr.EndpointProfileHelper.write(_out, _s[_i0]);
		}
	}
}
