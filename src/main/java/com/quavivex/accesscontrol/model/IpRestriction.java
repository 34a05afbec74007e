/*
 * Pairs an address with a netmask as one IP-based user credential; both are stored as given, with
 * no check that they fit together.
 */
package com.quavivex.accesscontrol.model;

import java.net.InetAddress;

public class IpRestriction
{
    public IpRestriction(InetAddress address, InetAddress netmask)
    {
        this.address = address;
        this.netmask = netmask;
    }

    public InetAddress getAddress()
    {
        return address;
    }

    public InetAddress getNetmask()
    {
        return netmask;
    }

    private InetAddress address;
    private InetAddress netmask;
}
