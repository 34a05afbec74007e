/*
 * Serializable pair of endpoint profiles and a numeric id; the array is stored and returned by
 * reference, not copied.
 */
package org.syrimex.imrutility.imr;

public class POARecord
implements java.io.Serializable
{

	EndpointProfile[] endpoints;
	long              id;

	public POARecord (final EndpointProfile[] epoints, final long sID)
	{
		endpoints = epoints;
		id        = sID;
	}

	public EndpointProfile[] getEndpoints()
	{
		return endpoints;
	}

	public long getID()
	{
		return id;
	}

}
