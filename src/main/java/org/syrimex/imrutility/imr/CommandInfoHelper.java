/*
 * Marshals CommandInfo field by field, name then cmd, and builds the matching struct TypeCode on
 * first use. read, write and the TypeCode member list all have to keep this same order.
 */
package org.syrimex.imrutility.imr;

/** 
 * Generated from IDL struct "CommandInfo".
 */
public final class CommandInfoHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			_type = org.omg.CORBA.ORB.init().create_struct_tc(
				id(),
                                "CommandInfo",
				new org.omg.CORBA.StructMember[] {
					new org.omg.CORBA.StructMember("name",ServerNameHelper.type(),null),
					new org.omg.CORBA.StructMember("cmd",CommandHelper.type(),null)}
			);
		}
		return _type;
	}
	public static void insert(org.omg.CORBA.Any any, CommandInfo s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}
	public static CommandInfo extract(org.omg.CORBA.Any any)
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
				// replaces the value about to be returned.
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
		return "IDL:imr/CommandInfo:1.0";
	}
	public static CommandInfo read(org.omg.CORBA.portable.InputStream in)
	{
		// Starts from the no-argument constructor, so both defaults are overwritten by what the
		// stream holds.
		CommandInfo result = new CommandInfo();
		result.name = ServerNameHelper.read(in);
		result.cmd = in.read_string();
		return result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream out, CommandInfo s)
	{
		// A null name or cmd is passed unchanged to the writers, because the empty-string default
		// applies only to objects built without arguments.
		ServerNameHelper.write(out,s.name);
		String tmp=s.cmd;
		out.write_string(tmp);
	}
}
