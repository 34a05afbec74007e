/*
 * Holds an Activator reference for CORBA out and inout parameters; type lookup and marshalling go
 * through ActivatorHelper, so a value that is read is already narrowed.
 */
package org.syrimex.imrutility.imr;

public final class ActivatorHolder
    implements org.omg.CORBA.portable.Streamable
{
    public org.syrimex.imrutility.imr.Activator value;

    public ActivatorHolder()
    {
    }

    public ActivatorHolder(org.syrimex.imrutility.imr.Activator initial)
    {
        value = initial;
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ActivatorHelper.type();
    }

    public void _read(org.omg.CORBA.portable.InputStream _in)
    {
        value = ActivatorHelper.read(_in);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _out)
    {
        ActivatorHelper.write(_out,value);
    }
}
