/*
 * Carries a RepositoryAdmin reference for out and inout parameters, marshalling it through
 * RepositoryAdminHelper.
 */
package org.syrimex.imrutility.imr;

/**
 * Generated from IDL interface "RepositoryAdmin".
 */

public final class RepositoryAdminHolder	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Null until set by a constructor, by _read or by the callee.
	 */
	public org.syrimex.imrutility.imr.RepositoryAdmin value;

	public RepositoryAdminHolder ()
	{
	}

	public RepositoryAdminHolder (final org.syrimex.imrutility.imr.RepositoryAdmin initial)
	{
		value = initial;
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return org.syrimex.imrutility.imr.RepositoryAdminHelper.type();
	}

	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		// Replaces value with the reference read and narrowed by the helper.
		value = org.syrimex.imrutility.imr.RepositoryAdminHelper.read(in);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream _out)
	{
		org.syrimex.imrutility.imr.RepositoryAdminHelper.write(_out,value);
	}

}
