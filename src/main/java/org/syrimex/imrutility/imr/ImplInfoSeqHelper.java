/*
 * Converts arrays of ImplInfo to and from the CORBA wire format and Any values, handing each
 * element to ImplInfoHelper. A sequence goes out as its length followed by the elements in order,
 * and read expects that same layout.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public final class ImplInfoSeqHelper
{
	private static TypeCode _type = null;
	public static void insert(org.omg.CORBA.Any any, ImplInfo[] s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static ImplInfo[] extract(org.omg.CORBA.Any any)
	{
		if (any.type().kind() == org.omg.CORBA.TCKind.tk_null)
			throw new org.omg.CORBA.BAD_OPERATION("Can't extract from Any with null type.");
		return read(any.create_input_stream());
	}
	public static org.omg.CORBA.TypeCode type()
	{
		// The alias TypeCode is built on first use from the singleton ORB and kept in _type for
		// later calls.
		if (_type == null)
		{
			_type = 
ORB.init().create_alias_tc(id(),"ImplInfoSeq",
ORB.init().create_sequence_tc(0, ImplInfoHelper.type()));


		}
		return _type;
	}
	public static String id()
	{
		return "IDL:imr/ImplInfoSeq:1.0";
	}
	public static ImplInfo[] read(org.omg.CORBA.portable.InputStream _in)
	{
		ImplInfo[] _result;
		int _l_result65 = _in.read_long();
		try
		{
			// Rejects a declared length larger than the bytes left before allocating: 1000
			// elements with 12 bytes available throws MARSHAL. When available() reports 0, the
			// check is skipped.
			int x = _in.available();
			if (x > 0 && _l_result65 > x)
				throw new org.omg.CORBA.MARSHAL(
					"Sequence length too large. Only "+x
					+" available and trying to assign "
					+_l_result65);
		}
		catch (java.io.IOException e)
		{
		}
		_result = new ImplInfo[_l_result65];
		for (int i=0; i<_result.length; i++)
		_result[i]=ImplInfoHelper.read(_in);
		return _result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, ImplInfo[] _s)
	{
		_out.write_long(_s.length);
		for (int i=0; i<_s.length;i++)
		{
			ImplInfoHelper.write(_out, _s[i]);
		}
	}
}
