/*
 * Struct that holds one implementation's name, multiples flag, load-balancing policy and
 * activation mode in public fields, which ImplInfoHelper reads and writes in that order.
 */
package org.syrimex.imrutility.imr;

/**
 * Generated from IDL struct "ImplInfo".
 *
 */

public final class ImplInfo
	implements org.omg.CORBA.portable.IDLEntity
{
	/* Constructor(s) */
	public ImplInfo()
	{
	}
	/**
	 * Stores the references as given, without copying or null checks.
	 */
	public ImplInfo
	(
		final org.syrimex.imrutility.imr.ServerName name,
		final boolean multiples,
		final org.syrimex.imrutility.imr.LoadBalancingPolicy lbPolicy,
		final org.syrimex.imrutility.imr.ActivationMode activation
	)
	{
		this.name = name;
		this.multiples = multiples;
		this.lbPolicy = lbPolicy;
		this.activation = activation;
	}

	/* instance variables */
	public org.syrimex.imrutility.imr.ServerName name;
	public boolean multiples;
	public org.syrimex.imrutility.imr.LoadBalancingPolicy lbPolicy;
	public org.syrimex.imrutility.imr.ActivationMode activation;
}
