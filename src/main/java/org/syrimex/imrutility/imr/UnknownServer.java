/*
 * CORBA user exception that names a server that could not be found, using the public ServerName
 * field.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.UserException;

/**
 * User Exception: UnknownServer.
 */
public final class UnknownServer
    extends UserException
{
    public ServerName name;
    public UnknownServer ()
    {
        super(UnknownServerHelper.id ());
    }

    /**
     * _reason becomes the exception message; the helper passes the repository ID here.
     */
    public UnknownServer (String _reason,ServerName name)
    {
        super(_reason);
        this.name = name;
    }
    public UnknownServer (ServerName name)
    {
        super(UnknownServerHelper.id ());
        this.name=name;
    }
}
