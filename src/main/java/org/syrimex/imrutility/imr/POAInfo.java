/*
 * Struct pairing a POA name with a load-balancing policy; the no-arg constructor leaves name empty
 * and lbPolicy null.
 */
package org.syrimex.imrutility.imr;

public final class POAInfo
	implements org.omg.CORBA.portable.IDLEntity
{
	public POAInfo(){}

	public String name = "";
	public LoadBalancingPolicy lbPolicy;
	
	public POAInfo(
		String name,
		LoadBalancingPolicy lbPolicy)
	{
		this.name = name;
		this.lbPolicy = lbPolicy;
	}
}
