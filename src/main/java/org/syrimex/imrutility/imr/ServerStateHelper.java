/*
 * Marshals ServerState values as CORBA enums. write sends the ordinal as a 32-bit long, read maps
 * it back through ServerState.from_int, and insert and extract wrap the same encoding in an Any
 * tagged with the cached type code.
 */
package org.syrimex.imrutility.imr;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Enumeration: ServerState.
 */
public final class ServerStateHelper
{
    private static TypeCode _type = null;
    public static TypeCode type()
    {
        if (_type == null)
        {
            // The type code is built on first use from the ORB singleton and then cached. Member
            // names are listed in ordinal order to match ACTIVE=0, INACTIVE=1 and UNKNOWN=2.
            _type = ORB.init().create_enum_tc( id(), "ServerState", new String[] { "ACTIVE", "INACTIVE", "UNKNOWN"} );
        }
        return _type;
    }
    

    public static void insert( Any any, ServerState s )
    {
        any.type( type() );
        ServerStateHelper.write( any.create_output_stream(), s );
    }

    public static ServerState extract( Any any )
    {
        InputStream in = any.create_input_stream();
        try
        {
            return read( in );
        }
        finally
        {
            try
            {
               in.close();
            }
            catch( IOException e )
            {
                throw new RuntimeException( "Unexpected exception " + e.toString() );
            }
        }
    }
    public static String id()
    {
        return "IDL:imr/ServerState:1.0";
    }
    public static ServerState read(InputStream in)
    {
        // An out-of-range ordinal such as 3 makes from_int throw BAD_PARAM.
        return ServerState.from_int( in.read_long() );
    }
    
    public static void write(OutputStream out, ServerState s)
    {
        out.write_long( s.value() );
    }
}
