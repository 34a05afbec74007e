/*
 * Marshals the Interval alias as an unsigned 32-bit CORBA value held in a Java int, so values
 * above Integer.MAX_VALUE appear negative in Java.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public final class IntervalHelper
{
	private static TypeCode _type = null;
	public static void insert(org.omg.CORBA.Any any, int s)
	{
		// Insert and extract use the Any's own ulong methods rather than type(), so the Any
		// carries the base ulong TypeCode, not the Interval alias.
		any.insert_ulong(s);
	}
	public static int extract(org.omg.CORBA.Any any)
	{
		return any.extract_ulong();
	}
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			_type = 
ORB.init().create_alias_tc(id(),"Interval",
ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.from_int(5)));


		}
		return _type;
	}
	public static String id()
	{
		return "IDL:imr/Interval:1.0";
	}
	public static int read(org.omg.CORBA.portable.InputStream _in)
	{
		int _result;
		_result = _in.read_ulong();
		return _result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream _out, int _s)
	{
		_out.write_ulong(_s);
	}
}
