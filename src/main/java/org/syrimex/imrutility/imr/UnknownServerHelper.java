/*
 * Marshals UnknownServer exceptions. write sends the repository ID and then the ServerName through
 * ServerNameHelper, and read checks the ID before rebuilding the exception. insert and extract
 * carry the same encoding in an Any typed with a cached exception type code.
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
 * User Exception: UnknownServer.
 */
public final class UnknownServerHelper
{
    private static TypeCode _type = null;
    public static TypeCode type()
    {
        if (_type == null)
        {      
            // The single member reuses ServerNameHelper's type code, so this exception type code
            // nests the ServerName description inside it.
            _type = ORB.init().create_exception_tc( id(),"UnknownServer", 
                new StructMember[] { 
                    new StructMember( "name", ServerNameHelper.type(), null)
                } );  
        }
        return _type;
    }
    
    public static void insert( Any any, UnknownServer s )
    {
        any.type( type() );
        write( any.create_output_stream(), s );
    }
    public static UnknownServer extract( Any any )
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
        return "IDL:imr/UnknownServer:1.0";
    }
    
    public static UnknownServer read(InputStream in)
    {
        String id = in.read_string();
        // A foreign ID is rejected with MARSHAL, so a different exception's body is never parsed
        // as a ServerName.
        if( !id.equals( id() ) )
            throw new MARSHAL( "wrong id: " + id );
        // The ID just read becomes the exception message, and ServerNameHelper reads the rest of
        // the body.
        UnknownServer result = new UnknownServer( id, ServerNameHelper.read(in) );
        return result;
    }
    public static void write(OutputStream out, UnknownServer s)
    {
        out.write_string( id() );
        
        ServerName tempname=s.name;
        ServerNameHelper.write( out, tempname );
    }
}
