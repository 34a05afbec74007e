/*
 * Converts the EndpointProfile struct between its Java object and its CORBA stream and Any forms.
 * type() builds the struct TypeCode once and caches it in _type. insert and extract pair that
 * TypeCode with write and read, which encode the members in one fixed order: tag, encapsulation,
 * the addressProfile octets with a length prefix, then taggedComponents. The member order must be
 * changed in type(), read and write together, or the two sides decode misaligned bytes.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.IOP.MultipleComponentProfileHelper;
import org.omg.IOP.ProfileIdHelper;

/**
 * Generated from IDL struct "EndpointProfile".
 *
 */
public final class EndpointProfileHelper
{
	/**
	 * Null until the first type() call; later calls reuse the same TypeCode.
	 */
	private static TypeCode _type = null;

	public static TypeCode type()
	{
		if (_type == null)
		{
			// The StructMember order here must match the order read and write use on the stream;
			// each member's TypeCode comes from its helper or a primitive kind.
			_type = ORB.init().create_struct_tc(
				id(),"EndpointProfile",
				new StructMember[]
				{
					new StructMember(
						"tag",
						ProfileIdHelper.type(),
						null
					),
					new StructMember(
						"encapsulation",
						ORB.init().get_primitive_tc(TCKind.from_int(4)),
						null
					),
					new StructMember(
						"addressProfile",
						ORB.init().create_sequence_tc(0, ORB.init().get_primitive_tc(TCKind.from_int(10))),
						null
					),
					new StructMember(
						"taggedComponents",
						MultipleComponentProfileHelper.type(),
						null
					)
				}
			);
		}
		return _type;
	}

	public static void insert(final Any any, final org.syrimex.imrutility.imr.EndpointProfile s)
	{
		any.type(type());
		write(any.create_output_stream(), s);
	}

	public static EndpointProfile extract(final Any any)
	{
		org.syrimex.imrutility.imr.EndpointProfile s = null;
		final InputStream in = any.create_input_stream();
		try
		{
			s = read(in);
		}
		finally
		{
			// The stream is closed in finally even when read throws; an IOException from close is
			// rethrown unchecked and replaces any exception read was already throwing.
			try
			{
				in.close();
			}
			catch (final java.io.IOException e)
			{
				throw new RuntimeException ("Unexpected exception " + e.toString());
			}
		}
		return s;
	}

	public static String id()
	{
		return "IDL:imr/EndpointProfile:1.0";
	}

	public static EndpointProfile read(final InputStream in)
	{
		org.syrimex.imrutility.imr.EndpointProfile result = new org.syrimex.imrutility.imr.EndpointProfile();

		result.tag = in.read_ulong();
		result.encapsulation = in.read_ushort();
		// A signed 32-bit count comes before the octets and is checked against the stream's
		// remaining bytes before the array is allocated.
		int _len0 = in.read_long();
		try
		{
			// The check applies only when available() returns a positive count; a result of 0 or
			// an IOException skips it. Example: a count of 5000 with 120 bytes available throws
			// MARSHAL.
			final int available = in.available();
			if (available > 0 && _len0 > available)
			{
				throw new org.omg.CORBA.MARSHAL("Sequence length too large. " +
						"Only " + available + " available and trying to assign "
						+ _len0);
			}
		}
		catch (final java.io.IOException e)
		{
		}
		result.addressProfile = new byte[_len0];
		in.read_octet_array(result.addressProfile, 0, _len0);

		result.taggedComponents = org.omg.IOP.MultipleComponentProfileHelper.read(in);

		return result;
	}

	public static void write(final OutputStream out, final org.syrimex.imrutility.imr.EndpointProfile s)
	{
		out.write_ulong(s.tag);
		out.write_ushort(s.encapsulation);
		// The length is written before the octets so read can size its array; a null
		// addressProfile fails here with NullPointerException.
		out.write_long(s.addressProfile.length);
		out.write_octet_array(s.addressProfile, 0, s.addressProfile.length);

		org.omg.IOP.MultipleComponentProfileHelper.write(out, s.taggedComponents);
	}

}
