/*
 * Converts a sequence of POA name sequences (String[][]) to and from CORBA streams and Any values
 * by nesting POANameSeqHelper. The outer level writes a long count and then each inner array
 * through POANameSeqHelper.write; read mirrors that order, so both sides must use the same
 * nesting.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.TypeCode;

final public class POANameSeqSeqHelper
{
	private static TypeCode _type = null;
	public static void insert (final org.omg.CORBA.Any a, final String[][] that)
	{
		a.type (type());
		write (a.create_output_stream(), that);
	}

	public static String[][] extract (final org.omg.CORBA.Any a)
	{
		if (a.type().kind().value() == org.omg.CORBA.TCKind._tk_null)
		{
			throw new org.omg.CORBA.BAD_OPERATION ("Can't extract from Any with null type.");
		}
		return read (a.create_input_stream());
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// Alias of an unbounded sequence (bound 0) whose element type is the POANameSeq alias,
			// so the inner type code is built first.
			_type = org.omg.CORBA.ORB.init().create_alias_tc (id(), "POANameSeqSeq", org.omg.CORBA.ORB.init().create_sequence_tc (0, POANameSeqHelper.type()));
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:imr/POANameSeqSeq:1.0";
	}

	public static String[][] read (final org.omg.CORBA.portable.InputStream istream)
	{
		final int _len0 = istream.read_long();
		try
		{
			final int available = istream.available();
			// The outer count is checked against the remaining bytes before allocation; each inner
			// read repeats the check for its own count.
			if ((available > 0) && (_len0 > available))
			{
				throw new org.omg.CORBA.MARSHAL ("Sequence length too large. Only " + available + " available and trying to assign " + _len0);
			}
		}
			catch (final java.io.IOException ioex)
		{
		}
		final String[][] _result = new String[_len0][];
		for (int _o1 = 0; _o1 < _result.length; ++_o1)
		{
			_result[_o1] = org.syrimex.imrutility.imr.POANameSeqHelper.read (istream);
		}
		return _result;
	}

	public static void write (final org.omg.CORBA.portable.OutputStream ostream, final String[][] value)
	{
		ostream.write_long (value.length);
		for (int _i0 = 0; _i0 < value.length; ++_i0)
		{
			org.syrimex.imrutility.imr.POANameSeqHelper.write (ostream, value[_i0]);
		}
	}

}
