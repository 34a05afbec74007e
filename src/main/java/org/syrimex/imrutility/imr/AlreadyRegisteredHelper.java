/*
 * Marshals AlreadyRegistered as its repository id string followed by the ServerName, and builds
 * the matching exception TypeCode on first use.
 */
package org.syrimex.imrutility.imr;

/** 
 * Generated from IDL exception "AlreadyRegistered".
 */
public final class AlreadyRegisteredHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			_type = org.omg.CORBA.ORB.init().create_exception_tc(
				id(),
				"AlreadyRegistered",
				new org.omg.CORBA.StructMember[] {
					new org.omg.CORBA.StructMember("name",ServerNameHelper.type(),null)}
			);
		}
		return _type;
	}
	public static void insert(org.omg.CORBA.Any any, AlreadyRegistered s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static AlreadyRegistered extract(org.omg.CORBA.Any any)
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
				// replaces the exception about to be returned.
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
		return "IDL:imr/AlreadyRegistered:1.0";
	}
	/**
	 * Expects the id that write puts first. Any other string, such as the id of a different
	 * exception, raises MARSHAL before the name is read.
	 */
	public static AlreadyRegistered read(org.omg.CORBA.portable.InputStream in)
	{
		AlreadyRegistered _result = new AlreadyRegistered();
		String id = in.read_string();
		if(!id.equals(id())) throw new org.omg.CORBA.MARSHAL("wrong id: "+id);
		_result.name=ServerNameHelper.read(in);
		return _result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream out, AlreadyRegistered s)
	{
		// The id must precede the members, because read checks it before anything else.
		out.write_string(id());
		ServerNameHelper.write(out,s.name);
	}
}
