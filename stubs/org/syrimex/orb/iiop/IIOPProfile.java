/*
 * Stands in for the syrimex ORB's org.syrimex.orb.iiop.IIOPProfile (a product that cannot
 * be had here): the address of an IIOP profile that JacORB parsed.
 */
package org.syrimex.orb.iiop;

public class IIOPProfile {

    private final IIOPAddress address;

    public IIOPProfile(IIOPAddress address) {
        this.address = address;
    }

    public IIOPAddress getAddress() {
        return address;
    }
}
