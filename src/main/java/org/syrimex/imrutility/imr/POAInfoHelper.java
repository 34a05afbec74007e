/*
 * Marshals POAInfo as its name string followed by its policy's int value. It builds a struct
 * TypeCode naming the same two members in that order.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public final class POAInfoHelper
{
	private static TypeCode _type = null;
	public static TypeCode type ()
	{
		if (_type == null)
		{
			_type = 
ORB.init().create_struct_tc(id(),
"POAInfo",new org.omg.CORBA.StructMember[]{
new org.omg.CORBA.StructMember("name",
POANameHelper.type(),null)
,new org.omg.CORBA.StructMember("lbPolicy",
LoadBalancingPolicyHelper.type(),null)
});


		}
		return _type;
	}
	public static void insert (org.omg.CORBA.Any a, POAInfo that)
	{
		a.type (type ());
		write (a.create_output_stream (), that);
	}
	public static POAInfo extract (org.omg.CORBA.Any a)
	{
        org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
        POAInfo r=null;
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
	public static String id ()
	{
		return "IDL:imr/POAInfo:1.0";
	}
	public static POAInfo read (org.omg.CORBA.portable.InputStream in)
	{
		// Fields are read in the order write emits them, name then lbPolicy; swapping either side
		// would misread the stream.
		POAInfo result = new POAInfo();
		result.name=in.read_string();
		result.lbPolicy=LoadBalancingPolicyHelper.read(in);
		return result;
	}
	public static void write (org.omg.CORBA.portable.OutputStream out, POAInfo s)
	{
		out.write_string(s.name);
		// lbPolicy must be set, since a null policy fails with NullPointerException when its value
		// is written.
		LoadBalancingPolicyHelper.write(out, s.lbPolicy);
	}
}
