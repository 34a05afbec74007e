/*
 * User exception with no data members; the no-argument constructor uses its repository id as the
 * message.
 */
package org.syrimex.imrutility.imr;

/**
 * Generated from IDL exception "ImplActive".
 *
 */

public final class ImplActive
	extends org.omg.CORBA.UserException
{
	public ImplActive ()
	{
		super(org.syrimex.imrutility.imr.ImplActiveHelper.id());
	}

	public ImplActive(final String s)
	{
		super(s);
	}
}
