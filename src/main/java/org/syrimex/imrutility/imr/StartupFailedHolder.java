/*
 * Streamable holder for a StartupFailed passed as an out or inout value. _read and _write use
 * StartupFailedHelper's ID-then-reason encoding.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * User Exception: StartupFailed.
 */
public final class StartupFailedHolder
    implements Streamable
{
    public StartupFailed value;
    public StartupFailedHolder()
    {
    }
    public StartupFailedHolder(StartupFailed initial)
    {
        value = initial;
    }
    public TypeCode _type()
    {
        return StartupFailedHelper.type();
    }
    public void _read(InputStream _in)
    {
        // Replaces any previous value with a newly decoded exception.
        value = StartupFailedHelper.read( _in );
    }
    public void _write(OutputStream _out)
    {
        StartupFailedHelper.write( _out , value );
    }
}
