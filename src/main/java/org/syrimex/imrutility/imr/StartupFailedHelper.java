/*
 * Marshals StartupFailed exceptions. write sends the repository ID followed by the reason string,
 * and read checks that ID before rebuilding the exception. insert and extract carry the same
 * encoding inside an Any typed with a cached exception type code.
 */
package org.syrimex.imrutility.imr;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * User Exception: StartupFailed.
 */
public final class StartupFailedHelper
{
    private static TypeCode _type = null;

    public static TypeCode type()
    {
        if (_type == null)
        {      
            // The type has one string member named reason; a bound of 0 declares an unbounded
            // string.
            _type = ORB.init().create_exception_tc( id(),"StartupFailed", 
                new StructMember[] { 
                    new StructMember( "reason", ORB.init().create_string_tc(0), null)
                } );  
        }
        return _type;
    }
    

    public static void insert( Any any, StartupFailed s )
    {
        any.type( type() );
        write( any.create_output_stream(), s );
    }
    public static StartupFailed extract( Any any )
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
        return "IDL:imr/StartupFailed:1.0";
    }
    public static StartupFailed read(InputStream in)
    {
        String id = in.read_string();
        // A stream positioned on any other exception fails at once with MARSHAL, so its body is
        // never read as a reason.
        if( !id.equals( id() ) )
            throw new MARSHAL( "wrong id: " + id );
        // The ID read from the stream becomes the exception message, so a decoded instance reports
        // the repository ID as its message.
        StartupFailed result = new StartupFailed( id, in.read_string() );
        return result;
    }
    public static void write(OutputStream out, StartupFailed s)
    {
        out.write_string( id() );
        
        String tempreason=s.reason;
        out.write_string( tempreason );
    }
}
