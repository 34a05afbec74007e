package org.syrimex.imrutility.imr;

/**
 * Generated from IDL interface "Repository".
 */

public interface Repository
	extends org.syrimex.imrutility.imr.RepositoryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity,org.syrimex.imrutility.imr.Registry, org.syrimex.imrutility.imr.IMRClient
{
} // interface Repository
