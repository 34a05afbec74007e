/*
 * Stands in for the syrimex ORB's org.syrimex.orb.portableInterceptor.IORInfoImpl (a product
 * that cannot be had here): the IORInfo the host calls IOR interceptors with; it keeps the
 * components they add.
 */
package org.syrimex.orb.portableInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.Policy;
import org.omg.IOP.TaggedComponent;
import org.omg.PortableInterceptor.IORInfo;

public class IORInfoImpl extends LocalObject implements IORInfo {

    private final List<TaggedComponent> components = new ArrayList<TaggedComponent>();

    /** The components added, to all profiles or to one. */
    public List<TaggedComponent> getComponents() {
        return components;
    }

    public void add_ior_component(TaggedComponent component) {
        components.add(component);
    }

    public void add_ior_component_to_profile(TaggedComponent component, int profileId) {
        components.add(component);
    }

    public Policy get_effective_policy(int type) {
        throw new NO_IMPLEMENT();
    }
}
