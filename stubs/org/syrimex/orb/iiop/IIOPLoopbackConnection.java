/*
 * Stands in for the syrimex ORB's org.syrimex.orb.iiop.IIOPLoopbackConnection (a product that
 * cannot be had here): the transport of an in-process call.
 */
package org.syrimex.orb.iiop;

public class IIOPLoopbackConnection {
}
