/*
 * CORBA user exception carrying no data beyond its repository id or a given message.
 */
package org.syrimex.imrutility.imr;

public final class NotFound
	extends org.omg.CORBA.UserException
{

	public NotFound()
	{
		super(NotFoundHelper.id());
	}

	public NotFound(String value)
	{
		super(value);
	}
}
