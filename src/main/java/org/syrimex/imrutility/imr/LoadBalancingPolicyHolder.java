/*
 * Holds a LoadBalancingPolicy for out and inout use; _read replaces value with the decoded
 * constant, and _write sends value through LoadBalancingPolicyHelper.
 */
package org.syrimex.imrutility.imr;

public final class LoadBalancingPolicyHolder
	implements org.omg.CORBA.portable.Streamable
{
	public LoadBalancingPolicy value;
	public LoadBalancingPolicyHolder ()
	{
	}
	public LoadBalancingPolicyHolder (final LoadBalancingPolicy initial)
	{
		value = initial;
	}
	public org.omg.CORBA.TypeCode _type ()
	{
		return LoadBalancingPolicyHelper.type ();
	}
	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = LoadBalancingPolicyHelper.read (in);
	}
	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		LoadBalancingPolicyHelper.write (out,value);
	}
}
