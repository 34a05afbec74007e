/*
 * Marshals AlivenessPolicy as a 32-bit ordinal and builds its enum TypeCode on first use. insert
 * and extract move values through a CORBA Any using the same write and read.
 */
package org.syrimex.imrutility.imr;

/** 
 * Generated from IDL enum "AlivenessPolicy".
 */
public final class AlivenessPolicyHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			// The member names must be listed in ordinal order, because position 0 stands for
			// PING, position 1 for ON_LOOKUP, and so on.
			_type = org.omg.CORBA.ORB.init().create_enum_tc(
				id(),
				"AlivenessPolicy",
				new String[] {"PING","ON_LOOKUP","ON_EXPIRY","NONE",}
			);
		}
		return _type;
	}
	public static void insert(org.omg.CORBA.Any any, AlivenessPolicy s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static AlivenessPolicy extract(org.omg.CORBA.Any any)
	{
		org.omg.CORBA.portable.InputStream in = any.create_input_stream();
		try
		{
			return read(in);
		}
		finally
		{
			try
			{
				// The stream is always closed. An IOException from close is rethrown unchecked and
				// replaces the value that was about to be returned.
				in.close();
			}
			catch (java.io.IOException e)
			{
				throw new RuntimeException("Unexpected exception " + e.toString() );
			}
		}
	}
	public static String id()
	{
		return "IDL:imr/AlivenessPolicy:1.0";
	}
	public static AlivenessPolicy read(org.omg.CORBA.portable.InputStream in)
	{
		// An unknown ordinal read from the stream fails in from_int with BAD_PARAM.
		int __r = in.read_long();
		return AlivenessPolicy.from_int(__r);
	}
	public static void write(org.omg.CORBA.portable.OutputStream out, AlivenessPolicy s)
	{
		out.write_long(s.value());
	}
}
