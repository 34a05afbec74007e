package org.syrimex.imrutility.imr;

/**
 * interface Server
 *
 *
 */
public interface Server
        extends ServerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
} // Server
