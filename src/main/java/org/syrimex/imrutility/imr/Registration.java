/*
 * Union chosen by a boolean: false carries a RegistrationInfo in reg, and true is the default
 * branch with no data. A new instance starts at false with reg unset.
 */
package org.syrimex.imrutility.imr;

final public class Registration
implements org.omg.CORBA.portable.IDLEntity
{
	private boolean discriminator;
	private RegistrationInfo reg;
	public Registration()
	{
	}

	public boolean discriminator()
	{
		return discriminator;
	}

	public RegistrationInfo reg()
	{
		// Reading reg while on the true branch throws BAD_OPERATION.
		if (discriminator != false)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return reg;
	}

	public void reg (final RegistrationInfo _x)
	{
		discriminator = false;
		reg = _x;
	}

	public void __default()
	{
		discriminator = true;
	}

	public void __default (final boolean _d)
	{
		// Only true is accepted, because false belongs to the reg branch.
		if (_d != true)
		{
			throw new org.omg.CORBA.BAD_PARAM ("Illegal value is used in __default method", 34, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
		}
		discriminator = _d;
	}

}
