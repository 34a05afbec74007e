/*
 * Maps the HasImplName alias to a plain Java boolean, written and read as one CORBA boolean, with
 * an alias TypeCode built on the first type() call and cached.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL alias "HasImplName"
 * <p>
 */
public final class HasImplNameHelper
{
	private static TypeCode _type = null;

	public static void insert(final Any any, final boolean s)
	{
		// insert_boolean gives the Any the primitive boolean TypeCode, not the alias from type(),
		// and extract reads it back through the matching primitive accessor.
		any.insert_boolean(s);
	}

	public static boolean extract(final Any any)
	{
		return any.extract_boolean();
	}

	public static TypeCode type()
	{
		if (_type == null)
		{
			_type = ORB.init().create_alias_tc(id(),"HasImplName",ORB.init().get_primitive_tc(TCKind.from_int(8)));
		}

		return _type;
	}

	public static String id()
	{
		return "IDL:imr/HasImplName:1.0";
	}

	public static boolean read(final InputStream _in)
	{
		boolean _result;
		_result = _in.read_boolean();
		return _result;
	}

	public static void write(final OutputStream _out, final boolean _s)
	{
		_out.write_boolean(_s);
	}
}
