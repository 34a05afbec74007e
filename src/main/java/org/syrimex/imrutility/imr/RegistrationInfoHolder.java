/*
 * Holds a RegistrationInfo for use as an out or inout CORBA argument; _read replaces value with a
 * fresh struct and _write sends the current one through RegistrationInfoHelper.
 */
package org.syrimex.imrutility.imr;

final public class RegistrationInfoHolder implements org.omg.CORBA.portable.Streamable
{
	public RegistrationInfo value;
	public RegistrationInfoHolder()
	{
	}

	public RegistrationInfoHolder (final RegistrationInfo initial)
	{
		value = initial;
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return RegistrationInfoHelper.type();
	}

	public void _read (final org.omg.CORBA.portable.InputStream istream)
	{
		value = RegistrationInfoHelper.read (istream);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream ostream)
	{
		RegistrationInfoHelper.write (ostream, value);
	}

}
