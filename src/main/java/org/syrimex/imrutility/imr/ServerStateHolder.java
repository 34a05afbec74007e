/*
 * Streamable holder that carries a ServerState for out and inout parameters. Reading replaces
 * value and writing sends it, both through ServerStateHelper's encoding.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Enumeration: ServerState.
 */
public final class ServerStateHolder
   implements Streamable
{
    public ServerState value;

    /**
     * Leaves value null until _read runs or the caller sets it.
     */
    public ServerStateHolder()
    {
        super();
    }
    public ServerStateHolder(ServerState initial)
    {
        value = initial;
    }
    public TypeCode _type()
    {
        return ServerStateHelper.type();
    }
    public void _read(InputStream in)
    {
        value = ServerStateHelper.read( in );
    }
    public void _write(OutputStream out)
    {
        ServerStateHelper.write( out , value );
    }
}
