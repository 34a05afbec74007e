/*
 * Marshals the Registration union as a boolean discriminator, followed by a RegistrationInfo only
 * when it is false. read rebuilds the union by branching on the discriminator, write mirrors that
 * order, and type() describes the union with one member labelled false.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.TypeCode;

final public class RegistrationHelper
{
	private static TypeCode _type;
	public static void insert (final org.omg.CORBA.Any a, final Registration that)
	{
		a.type (type());
		write (a.create_output_stream(), that);
	}

	public static Registration extract (final org.omg.CORBA.Any a)
	{
		// The input stream is closed in finally even when read throws; an IOException from close
		// becomes a RuntimeException.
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
		return "IDL:imr/Registration:1.0";
	}

	public static Registration read (final org.omg.CORBA.portable.InputStream istream)
	{
		final Registration result = new Registration();
		boolean disc;
		disc = istream.read_boolean();
		if (disc == false)
		{
			final RegistrationInfo _var = RegistrationInfoHelper.read (istream);
			result.reg (_var);
		}
		else
		{
			// A true discriminator selects the default branch, so no further data is read.
			result.__default (disc);
		}
		return result;
	}

	public static void write (final org.omg.CORBA.portable.OutputStream ostream, final Registration value)
	{
		ostream.write_boolean (value.discriminator());
		if (value.discriminator() == false)
		{
			RegistrationInfoHelper.write (ostream, value.reg());
		}
	}

	public static org.omg.CORBA.TypeCode type()
	{
		if (_type == null)
		{
			final org.omg.CORBA.UnionMember[] _members = new org.omg.CORBA.UnionMember[1];
			org.omg.CORBA.Any _dummy;
			_dummy = org.omg.CORBA.ORB.init().create_any();
			// The reg member's label is false, which matches the branch that write follows with
			// data.
			_dummy.insert_boolean (false);
			_members[0] = new org.omg.CORBA.UnionMember ("reg", _dummy, RegistrationInfoHelper.type(), null);
			_type = org.omg.CORBA.ORB.init().create_union_tc (id(), "Registration", RegisteredHelper.type(), _members);
		}
		return _type;
	}

}
