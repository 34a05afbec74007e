/*
 * Marshals the ImplActive exception, which has no members, so its stream form is only its
 * repository id string. read rejects any other id with MARSHAL and rebuilds the exception with
 * that id as its message. write ignores the instance passed to it and writes the id alone.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL exception "ImplActive".
 *
 */
public final class ImplActiveHelper
{
	private static TypeCode _type = null;
	public static TypeCode type()
	{
		if (_type == null)
		{
			// An empty member array matches a stream form that holds nothing but the id.
			_type = ORB.init().create_exception_tc(id(),"ImplActive",new StructMember[]{});
		}
		return _type;
	}

	public static void insert (final Any any, final org.syrimex.imrutility.imr.ImplActive s)
	{
		any.type (type ());
		write (any.create_output_stream(), s);
	}

	public static org.syrimex.imrutility.imr.ImplActive extract (final Any any)
	{
		org.syrimex.imrutility.imr.ImplActive s = null;
		final InputStream in = any.create_input_stream();
		try
		{
			s = read (in);
		}
		finally
		{
			// An IOException from closing the stream is rethrown unchecked and replaces any
			// exception read raised.
			try
			{
				in.close();
			}
			catch (final java.io.IOException e)
			{
				throw new RuntimeException("Unexpected exception " + e.toString());
			}
		}
		return s;
	}

	public static String id()
	{
		return "IDL:imr/ImplActive:1.0";
	}

	public static org.syrimex.imrutility.imr.ImplActive read (final InputStream in)
	{
		org.syrimex.imrutility.imr.ImplActive result;
		final String id = in.read_string();
		if ( ! id.equals(id())) throw new org.omg.CORBA.MARSHAL("wrong id: "+id);
		result = new org.syrimex.imrutility.imr.ImplActive(id);

		return result;
	}

	public static void write (final OutputStream out, final org.syrimex.imrutility.imr.ImplActive s)
	{
		out.write_string(id());

	}
}
