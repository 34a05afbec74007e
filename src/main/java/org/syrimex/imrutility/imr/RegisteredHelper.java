/*
 * Maps the Registered IDL alias to a Java boolean, reading and writing it as a single boolean on
 * streams and in Any values. Its type code is the discriminator type of the Registration union.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

final public class RegisteredHelper
{
	private static TypeCode _type = null;

	public static void insert (final org.omg.CORBA.Any a, final boolean that)
	{
		a.insert_boolean (that);
	}

	public static boolean extract (final org.omg.CORBA.Any a)
	{
		return a.extract_boolean();
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			// Alias over a primitive type code, created once and cached in _type.
			_type = ORB.init().create_alias_tc (id(), "Registered", ORB.init().get_primitive_tc (org.omg.CORBA.TCKind.from_int (8)));
		}
		return _type;
	}

	public static String id()
	{
		return "IDL:imr/Registered:1.0";
	}

	public static boolean read (final org.omg.CORBA.portable.InputStream istream)
	{
		final boolean _result = istream.read_boolean();
		return _result;
	}

	public static void write (final org.omg.CORBA.portable.OutputStream ostream, final boolean value)
	{
		ostream.write_boolean (value);
	}

}
