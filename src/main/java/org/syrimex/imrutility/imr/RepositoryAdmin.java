package org.syrimex.imrutility.imr;

/**
 * Generated from IDL interface "RepositoryAdmin".
 */

public interface RepositoryAdmin
	extends org.syrimex.imrutility.imr.RepositoryAdminOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity,org.syrimex.imrutility.imr.Repository
{
} // interface RepositoryAdmin
