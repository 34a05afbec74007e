/*
 * Marshals the RegistrationInfo struct as its three fields in a fixed order: impl as a string,
 * then the endpoint profile sequence, then the Server reference. type() describes the same three
 * members, and insert and extract wrap write and read around an Any.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.TypeCode;

final public class RegistrationInfoHelper
{
	private static TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			final org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[3];
			_members[0] = new org.omg.CORBA.StructMember ("impl", ImplNameHelper.type(), null);
			_members[1] = new org.omg.CORBA.StructMember ("endpoints", EndpointProfileSeqHelper.type(), null);
			// The srv member uses an interface type code built directly from the Server repository
			// id.
			_members[2] = new org.omg.CORBA.StructMember ("srv", org.omg.CORBA.ORB.init().create_interface_tc ("IDL:imr/Server:1.0", "Server"), null);
			_type = org.omg.CORBA.ORB.init().create_struct_tc (id(), "RegistrationInfo", _members);
		}
		return _type;
	}

	public static void insert (final org.omg.CORBA.Any a, final RegistrationInfo that)
	{
		a.type (type());
		write (a.create_output_stream(), that);
	}

	public static RegistrationInfo extract (final org.omg.CORBA.Any a)
	{
		// The Any is read as RegistrationInfo without a type check; the stream is closed
		// afterwards, and an IOException from close is rethrown as a RuntimeException.
		final org.omg.CORBA.portable.InputStream in = a.create_input_stream();
		try
		{
			return read (in);
		}
			finally
		{
			try
			{
				in.close();
			}
			catch (final java.io.IOException e)
			{
				throw new RuntimeException ("Unexpected exception " + e.toString());
			}

		}
	}

	public static String id()
	{
		return "IDL:imr/RegistrationInfo:1.0";
	}

	public static RegistrationInfo read (final org.omg.CORBA.portable.InputStream istream)
	{
		final RegistrationInfo result = new RegistrationInfo();
		// Field order here must match write, or the later fields are misread.
		result.impl = istream.read_string();
		result.endpoints = EndpointProfileSeqHelper.read(istream);
		result.srv = ServerHelper.read (istream);
		return result;
	}

	public static void write (final org.omg.CORBA.portable.OutputStream ostream, final RegistrationInfo value)
	{
		final String _o1 = value.impl;
		ostream.write_string (_o1);
		EndpointProfileSeqHelper.write (ostream, value.endpoints);
		ServerHelper.write (ostream, value.srv);
	}

}
