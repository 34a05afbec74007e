/*
 * Adds four listing queries to the repository operations. Lookups by server name pattern or
 * implementation id can fail with NotFound.
 */
package org.syrimex.imrutility.imr;

/**
 * Generated from IDL interface "RepositoryAdmin".
 */

public interface RepositoryAdminOperations
	extends org.syrimex.imrutility.imr.RepositoryOperations
{
	public ImplInfo[] listAllImpls();

	public ServerInfo[] listServers(org.syrimex.imrutility.imr.ServerName pattern)
		throws org.syrimex.imrutility.imr.NotFound;

	public POAInfo[] listPOAs(long impl_id)
		throws org.syrimex.imrutility.imr.NotFound;

	public org.syrimex.imrutility.imr.ServerInfo[] listActivators();
} // interface RepositoryAdminOperations
