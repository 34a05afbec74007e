/*
 * Holds a Registry reference for out or inout CORBA arguments; _read narrows the incoming
 * reference through RegistryHelper.read and _write writes it as an object reference.
 */
package org.syrimex.imrutility.imr;

final public class RegistryHolder implements org.omg.CORBA.portable.Streamable
{
	public Registry value;

	public RegistryHolder()
	{
	}

	public RegistryHolder (final Registry initial)
	{
		value = initial;
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return RegistryHelper.type();
	}

	public void _read (final org.omg.CORBA.portable.InputStream istream)
	{
		value = RegistryHelper.read (istream);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream ostream)
	{
		RegistryHelper.write (ostream, value);
	}

}
