/*
 * Holds a mutable ActivationMode so it can be passed as a CORBA out or inout argument; type
 * lookup, reading and writing all go through ActivationModeHelper.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class ActivationModeHolder
    implements Streamable
{
    /**
     * Null until set by the constructor or by _read; _write hands it to the helper as is.
     */
    public org.syrimex.imrutility.imr.ActivationMode value;

    public ActivationModeHolder()
    {
    }

    public ActivationModeHolder(org.syrimex.imrutility.imr.ActivationMode initial)
    {
        value = initial;
    }

    public TypeCode _type()
    {
        return ActivationModeHelper.type();
    }
    public void _read(org.omg.CORBA.portable.InputStream in)
    {
        value = ActivationModeHelper.read(in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream out)
    {
        ActivationModeHelper.write(out,value);
    }
}
