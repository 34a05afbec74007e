/*
 * Marshals LoadBalancingPolicy as its int value and rebuilds it through from_int, so an unknown
 * value on the stream raises BAD_PARAM.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.ORB;

public final class LoadBalancingPolicyHelper
{
	private static org.omg.CORBA.TypeCode _type = null;
	public static org.omg.CORBA.TypeCode type ()
	{
		if (_type == null)
		{
			// Member names must stay in the same order as the constants' values, RANDOM 0 through
			// LIFO 3, since CORBA enum members are identified by position.
			_type = 
ORB.init().create_enum_tc(id(),
"LoadBalancingPolicy",new String[]{
"RANDOM",
"ROUND_ROBIN",
"FIFO",
"LIFO"});


		}
		return _type;
	}
	public static void insert (org.omg.CORBA.Any a, LoadBalancingPolicy that)
	{
		a.type (type ());
		write (a.create_output_stream (), that);
	}
	public static LoadBalancingPolicy extract (org.omg.CORBA.Any a)
	{
        org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
        LoadBalancingPolicy r=null;
        try{
          r= read (in);
        }
        finally{
         // The stream is closed even when read throws. An IOException from close is rethrown as
         // RuntimeException, which would replace any exception from read.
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
		return "IDL:imr/LoadBalancingPolicy:1.0";
	}
	public static LoadBalancingPolicy read (org.omg.CORBA.portable.InputStream in)
	{
		return LoadBalancingPolicy.from_int (in.read_long ());
	}
	public static void write (org.omg.CORBA.portable.OutputStream out, LoadBalancingPolicy that)
	{
		out.write_long (that.value ());
	}
}
