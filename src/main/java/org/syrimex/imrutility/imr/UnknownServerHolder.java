/*
 * Streamable holder for an UnknownServer passed as an out or inout value. _read and _write use
 * UnknownServerHelper's ID-then-name encoding.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * User Exception: UnknownServer.
 */
public final class UnknownServerHolder
    implements Streamable
{
    public UnknownServer value;
    public UnknownServerHolder()
    {
    }
    public UnknownServerHolder(UnknownServer initial)
    {
        value = initial;
    }
    public TypeCode _type()
    {
        return UnknownServerHelper.type();
    }
    public void _read(InputStream _in)
    {
        // Replaces any previous value with a newly decoded exception.
        value = UnknownServerHelper.read( _in );
    }
    public void _write(OutputStream _out)
    {
        UnknownServerHelper.write( _out , value );
    }
}
