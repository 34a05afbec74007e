/*
 * Combines the activator and server operations with the CORBA object types.
 */
package org.syrimex.imrutility.imr;

public interface Activator
    extends ActivatorOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity, Server
{
}
