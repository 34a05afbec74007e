/*
 * Stands in for the syrimex ORB's org.syrimex.orb.ParsedIOR (a product that cannot be had
 * here): gives the IIOP profiles and object key of an IOR parsed by JacORB.
 */
package org.syrimex.orb;

import java.util.ArrayList;
import java.util.List;

import org.jacorb.orb.util.CorbaLoc;
import org.syrimex.orb.iiop.IIOPAddress;
import org.syrimex.orb.iiop.IIOPProfile;

public class ParsedIOR {

    private final org.jacorb.orb.ParsedIOR ior;

    public ParsedIOR(org.jacorb.orb.ParsedIOR jacorbIOR) {
        ior = jacorbIOR;
    }

    /** The IIOP profiles, as IIOPProfile. */
    public List getProfiles() {
        List profiles = new ArrayList();
        for (Object p : ior.getProfiles()) {
            if (p instanceof org.jacorb.orb.iiop.IIOPProfile) {
                org.jacorb.orb.iiop.IIOPAddress a =
                    (org.jacorb.orb.iiop.IIOPAddress) ((org.jacorb.orb.iiop.IIOPProfile) p).getAddress();
                profiles.add(new IIOPProfile(new IIOPAddress(a.getIP(), a.getPort())));
            }
        }
        return profiles;
    }

    /** The object key as text, in corbaloc form (bytes outside printable ASCII as %xx). */
    public String get_object_key() {
        return CorbaLoc.parseKey(ior.get_object_key());
    }
}
