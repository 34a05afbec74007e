/*
 * Stands in for the syrimex ORB's org.syrimex.orb.AbstractORBInitializer (a product that
 * cannot be had here): takes the ORB and its configuration from the ORBInitInfoImpl the
 * host hands it, then hands on to doPreInit / doPostInit.
 */
package org.syrimex.orb;

import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;
import org.syrimex.config.Configuration;
import org.syrimex.orb.portableInterceptor.ORBInitInfoImpl;

public abstract class AbstractORBInitializer extends LocalObject implements ORBInitializer {

    protected ORB orb;
    protected Configuration config;

    public void pre_init(ORBInitInfo info) {
        orb = ((ORBInitInfoImpl) info).getORB();
        config = orb.getConfiguration();
        doPreInit(info);
    }

    public void post_init(ORBInitInfo info) {
        doPostInit(info);
    }

    protected void doPreInit(ORBInitInfo info) {
    }

    protected void doPostInit(ORBInitInfo info) {
    }
}
