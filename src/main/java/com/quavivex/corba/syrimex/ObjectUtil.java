/*
 * Builds an identifying string for a CORBA object reference from its IIOP address and object key,
 * formatted as ip:port/key.
 */
package com.quavivex.corba.syrimex;

import java.util.List;

import org.syrimex.orb.Delegate;
import org.syrimex.orb.ParsedIOR;
import org.syrimex.orb.iiop.IIOPAddress;
import org.syrimex.orb.iiop.IIOPProfile;
import org.omg.CORBA.portable.ObjectImpl;

public class ObjectUtil {

    public static final String makeInstanceId(org.omg.CORBA.Object peer) {
        Delegate d = (Delegate) ((ObjectImpl)peer)._get_delegate();
        ParsedIOR pior = (ParsedIOR) d.getParsedIOR();
        List profiles = pior.getProfiles();
        int port = -1;
        String ip = "";
        // Every profile is cast to IIOPProfile and the last one's address wins; with no profiles,
        // the result has an empty ip and port -1.
        for (int i = 0; i < profiles.size(); i++) {
            IIOPProfile iiopProfile = (IIOPProfile)profiles.get(i);
            port = ((IIOPAddress)iiopProfile.getAddress()).getPort();
            // A negative port is shifted into 0..65535, e.g. -1 becomes 65535.
            if (port < 0) {
                port += 65536;
            }
            ip = ((IIOPAddress)iiopProfile.getAddress()).getIP();
        }
        StringBuffer sb = new StringBuffer(ip);
        sb.append(':');
        sb.append(port);
        sb.append('/');
        sb.append(pior.get_object_key());
        return sb.toString();
    }
}
