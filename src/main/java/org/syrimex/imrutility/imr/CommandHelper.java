/*
 * Helper for the Command alias of an IDL string, whose values travel as plain strings. type()
 * builds the alias TypeCode the first time it is called.
 */
package org.syrimex.imrutility.imr;

/** 
 * Generated from IDL alias "Command".
 */
public final class CommandHelper
{
	public static void insert(org.omg.CORBA.Any any, String s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static String extract(org.omg.CORBA.Any any)
	{
		// An Any whose type kind is tk_null holds no value, so extraction fails with BAD_OPERATION
		// instead of reading from the stream.
		if(any.type().kind() == org.omg.CORBA.TCKind.tk_null)
			throw new org.omg.CORBA.BAD_OPERATION("Can't extract from Any with null type.");
		return read(any.create_input_stream());
	}
	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// A bound of 0 in create_string_tc marks the string as unbounded.
			_type = org.omg.CORBA.ORB.init().create_alias_tc(
				id(),
				"Command",
				org.omg.CORBA.ORB.init().create_string_tc(0)
			);
		}
		return _type;
	}
	public static String id()
	{
		return "IDL:imr/Command:1.0";
	}
	public static String read(org.omg.CORBA.portable.InputStream _in)
	{
		String _result;
		_result = _in.read_string();
		return _result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, String _s)
	{
		String tmp=_s;
		_out.write_string(tmp);
	}
}
