/*
 * Converts the ImplInfo struct to and from CORBA streams and Any values. Members go on the stream
 * in declaration order (name, multiples, lbPolicy, activation), with each nested type handled by
 * its own helper and the boolean written directly. type() builds the matching struct TypeCode once
 * and caches it.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL struct "ImplInfo".
 *
 */
public final class ImplInfoHelper
{
	private static TypeCode _type = null;

	public static TypeCode type()
	{
		if (_type == null)
		{
			// The member names and order here describe the stream layout used by read and write,
			// so all three must change together.
			_type = ORB.init().create_struct_tc(
				id(),"ImplInfo",
				new StructMember[]
				{
					new StructMember(
						"name",
						ServerNameHelper.type(),
						null
					),
					new StructMember(
						"multiples",
						ORB.init().get_primitive_tc(TCKind.from_int(8)),
						null
					),
					new StructMember(
						"lbPolicy",
						LoadBalancingPolicyHelper.type(),
						null
					),
					new StructMember(
						"activation",
						ActivationModeHelper.type(),
						null
					)
				}
			);
		}
		return _type;
	}

	public static void insert(final Any any, final org.syrimex.imrutility.imr.ImplInfo s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}

	public static org.syrimex.imrutility.imr.ImplInfo extract(final Any any)
	{
		org.syrimex.imrutility.imr.ImplInfo s = null;
		final InputStream in = any.create_input_stream();
		try
		{
			s = read(in);
		}
		finally
		{
			// The stream is closed in finally even if read fails; an IOException from close
			// becomes a RuntimeException.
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
		return "IDL:imr/ImplInfo:1.0";
	}

	public static org.syrimex.imrutility.imr.ImplInfo read(final InputStream in)
	{
		org.syrimex.imrutility.imr.ImplInfo result = new org.syrimex.imrutility.imr.ImplInfo();

		result.name = org.syrimex.imrutility.imr.ServerNameHelper.read(in);
		result.multiples = in.read_boolean();
		result.lbPolicy = org.syrimex.imrutility.imr.LoadBalancingPolicyHelper.read(in);
		result.activation = org.syrimex.imrutility.imr.ActivationModeHelper.read(in);

		return result;
	}

	public static void write(final OutputStream out, final org.syrimex.imrutility.imr.ImplInfo s)
	{
		// No null checks are made here; each field is passed straight to its helper.
		org.syrimex.imrutility.imr.ServerNameHelper.write(out, s.name);
		out.write_boolean(s.multiples);

		org.syrimex.imrutility.imr.LoadBalancingPolicyHelper.write(out, s.lbPolicy);

		org.syrimex.imrutility.imr.ActivationModeHelper.write(out, s.activation);

	}

}
