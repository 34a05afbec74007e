/*
 * Holds a Registration so it can be passed as an out or inout CORBA argument, delegating its type
 * code, reads and writes to RegistrationHelper.
 */
package org.syrimex.imrutility.imr;

final public class RegistrationHolder implements org.omg.CORBA.portable.Streamable
{
	public Registration value;
	public RegistrationHolder()
	{
	}

	public RegistrationHolder (final Registration initial)
	{
		value = initial;
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return RegistrationHelper.type();
	}

	public void _read (final org.omg.CORBA.portable.InputStream istream)
	{
		value = RegistrationHelper.read (istream);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream ostream)
	{
		RegistrationHelper.write (ostream, value);
	}

}
