/*
 * Marshals NotFound, which has no members, as nothing but its repository id string.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public final class NotFoundHelper
{
	private static TypeCode _type = null;
	public static TypeCode type ()
	{
		if (_type == null)
		{
			// Empty member array because the exception carries no fields.
			_type = 
ORB.init().create_exception_tc(id(),
"NotFound",new org.omg.CORBA.StructMember[0]);


		}
		return _type;
	}
	public static void insert (org.omg.CORBA.Any a, NotFound that)
	{
		a.type (type ());
		write (a.create_output_stream (), that);
	}
	public static NotFound extract (org.omg.CORBA.Any a)
	{
        org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
        NotFound r=null;
        try{
          r= read (in);
        }
        finally{
         try{
           in.close();
         }catch(java.io.IOException e){
           throw new RuntimeException("Unexpected exception " + e.toString());
         }
        }
        return r;
	}
	public static String id()
	{
		return "IDL:imr/NotFound:1.0";
	}
	public static NotFound read(org.omg.CORBA.portable.InputStream in)
	{
		// The leading string must equal id(); any other id, such as one for a different exception,
		// throws MARSHAL. On success the id becomes the new exception's message.
		String with_id = in.read_string();
		if ( ! with_id.equals(id()))
		{
			throw new org.omg.CORBA.MARSHAL("wrong id: "+with_id);
		}
        NotFound result = new NotFound(with_id);
		return result;
	}
	public static void write(org.omg.CORBA.portable.OutputStream out, NotFound s)
	{
		// Writes only the id; the passed exception is not read, so its message is not sent.
		out.write_string(id());
	}
}
