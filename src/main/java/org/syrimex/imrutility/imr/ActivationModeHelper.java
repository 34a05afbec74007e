/*
 * Converts ActivationMode values to and from CORBA streams and Any containers. type() builds an
 * enum TypeCode with four labels from the singleton ORB on first use and caches it. insert tags
 * the Any with that TypeCode before writing, and extract reads the Any back through its own input
 * stream. On the wire each value is the 32-bit integer from value(), decoded again with from_int.
 */
package org.syrimex.imrutility.imr;

import java.io.IOException;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ActivationModeHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static org.omg.CORBA.TypeCode type()
    {
        // The cache is a plain static with no lock, so two first callers may each build a
        // TypeCode; either result describes the same enum.
        if (_type == null)
        {
            _type = org.omg.CORBA.ORB.init().
                create_enum_tc(id(),"ActivationMode",
                               new String[]
                               {"NORMAL","MANUAL","PER_CLIENT","AUTO_START"});
        }
        return _type;
    }

    public static void insert(org.omg.CORBA.Any any,ActivationMode s)
    {
        any.type(type());
        write(any.create_output_stream(),s);
    }

    public static ActivationMode extract(org.omg.CORBA.Any any)
    {
        final InputStream in = any.create_input_stream();
        try
        {
            return read(in);
        }
        finally
        {
            try
            {
                in.close();
            }
            catch (IOException e)
            {
                // A failure to close is rethrown unchecked; it replaces any exception read() was
                // already throwing.
                throw new RuntimeException("Unexpected exception " + e.toString());
            }
        }
    }
    public static String id()
    {
        return "IDL:imr/ActivationMode:1.0";
    }
    public static ActivationMode read(InputStream in)
    {
        return ActivationMode.from_int(in.read_long());
    }
    
    public static void write(OutputStream out,ActivationMode s)
    {
        out.write_long(s.value());
    }
}
