/*
 * Marshals POAInfo arrays as the IDL sequence alias POAInfoSeq. write emits a long count and then
 * each element through POAInfoHelper, and read reverses that. insert and extract move the same
 * encoding into and out of an Any whose type is the alias TypeCode that type() builds on first
 * use.
 */
package org.syrimex.imrutility.imr;

import java.io.IOException;

import org.omg.CORBA.MARSHAL;

/** 
 * Generated from IDL alias "POAInfoSeq".
 */
public final class POAInfoSeqHelper
{
	public static void insert(org.omg.CORBA.Any any, POAInfo [] s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static POAInfo [] extract(org.omg.CORBA.Any any)
	{
		// An Any with no value has type tk_null, so extraction fails with BAD_OPERATION instead of
		// reading from an empty stream.
		if(any.type().kind() == org.omg.CORBA.TCKind.tk_null)
			throw new org.omg.CORBA.BAD_OPERATION("Can't extract from Any with null type.");
		return read(any.create_input_stream());
	}
	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// Built once and cached in _type; the inner sequence TypeCode has bound 0, meaning
			// unbounded.
			_type = org.omg.CORBA.ORB.init().create_alias_tc(
				id(),
                                "POAInfoSeq",
				org.omg.CORBA.ORB.init().create_sequence_tc(0,POAInfoHelper.type())
			);
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:imr/POAInfoSeq:1.0";
	}
	public static POAInfo [] read(org.omg.CORBA.portable.InputStream _in)
	{
		POAInfo [] _result;
                int __length = _in.read_long();
                try {
                    // The count check runs only when the stream reports a positive available
                    // count. For example, a count of 1000 with 200 bytes available raises MARSHAL
                    // before the array is allocated. If available() throws IOException, the check
                    // is skipped and reading goes on.
                    int available = _in.available();
                    if (available>0) {
                        if (__length > available) {
                            throw new MARSHAL ("Sequence length too large. Only " + available +
                                               " available and trying to assign " + __length);
                        }
                    }
                }catch(IOException e) {}
		
                _result = new POAInfo[__length];
		for(int i=0;i<_result.length;i++)
		{
			_result[i] = POAInfoHelper.read(_in);
		}
		return _result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, POAInfo [] _s)
	{
		_out.write_long(_s.length);
		for(int i=0;i<_s.length;i++)
		{
			POAInfoHelper.write(_out,_s[i]);
		}
	}
}
