/*
 * CORBA user exception that carries a startup failure reason, which defaults to an empty string.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.UserException;

/**
 * User Exception: StartupFailed.
 */
public final class StartupFailed
    extends UserException
{
    public StartupFailed ()
    {
        super(StartupFailedHelper.id ());
    }
    public String reason = "";

    /**
     * _reason becomes the exception message; the helper passes the repository ID here.
     */
    public StartupFailed (String _reason,String reason)
    {
        super(_reason);
        this.reason = reason;
    }
    public StartupFailed (String reason)
    {
        super(StartupFailedHelper.id ());
        this.reason=reason;
    }
}
