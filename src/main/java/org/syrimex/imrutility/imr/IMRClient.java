package org.syrimex.imrutility.imr;

/**
 * Generated from IDL interface "IMRClient".
 *
 */

public interface IMRClient
      extends org.syrimex.imrutility.imr.IMRClientOperations,  org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
