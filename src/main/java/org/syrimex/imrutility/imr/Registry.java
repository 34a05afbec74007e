/*
 * Registry object reference type, combining its operations with Server and CORBA object behaviour.
 */
package org.syrimex.imrutility.imr;

public interface Registry extends RegistryOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity, Server
{
}
