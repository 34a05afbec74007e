/*
 * Declares the Registry operations beyond ServerOperations: an aliveness policy attribute, POA
 * registration and deregistration, and nextID.
 */
package org.syrimex.imrutility.imr;

public interface RegistryOperations extends ServerOperations
{

	public AlivenessPolicy aliveness();

	public void aliveness(final AlivenessPolicy newVal );

	/**
	 * id and ret are holders whose values the call can set.
	 */
	public void registerPOA (final org.omg.CORBA.LongHolder id, final String[] names, final Registration reg, final EndpointProfileSeqHolder ret) throws ImplActive, NotFound, AlreadyRegistered;

	public void deregisterPOA (final long id, final String[] names) throws NotFound;

	public long nextID();
}
