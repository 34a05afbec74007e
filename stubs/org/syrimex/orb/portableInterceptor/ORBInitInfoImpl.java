/*
 * Stands in for the syrimex ORB's org.syrimex.orb.portableInterceptor.ORBInitInfoImpl (a
 * product that cannot be had here): the ORBInitInfo the host hands to initializers; hands
 * initial references to the ORB and keeps the interceptors added for the host to call.
 */
package org.syrimex.orb.portableInterceptor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.IOP.CodecFactory;
import org.omg.IOP.CodecFactoryHelper;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.IORInterceptor;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.PolicyFactory;
import org.omg.PortableInterceptor.ServerRequestInterceptor;
import org.omg.PortableInterceptor.ORBInitInfoPackage.InvalidName;
import org.syrimex.orb.ORB;

public class ORBInitInfoImpl extends LocalObject implements ORBInitInfo {

    private final ORB orb;
    private final List<ServerRequestInterceptor> serverRequestInterceptors = new ArrayList<ServerRequestInterceptor>();
    private final List<ClientRequestInterceptor> clientRequestInterceptors = new ArrayList<ClientRequestInterceptor>();
    private final List<IORInterceptor> iorInterceptors = new ArrayList<IORInterceptor>();

    public ORBInitInfoImpl(ORB orb) {
        this.orb = orb;
    }

    public ORB getORB() {
        return orb;
    }

    /** The server request interceptors in the order the ORB calls them: by name(). */
    public List<ServerRequestInterceptor> getServerRequestInterceptors() {
        List<ServerRequestInterceptor> sorted = new ArrayList<ServerRequestInterceptor>(serverRequestInterceptors);
        sorted.sort(Comparator.comparing(ServerRequestInterceptor::name));
        return sorted;
    }

    public List<ClientRequestInterceptor> getClientRequestInterceptors() {
        return clientRequestInterceptors;
    }

    public List<IORInterceptor> getIORInterceptors() {
        return iorInterceptors;
    }

    /**
     * This stub always returns an empty array. Under the PortableInterceptor ORBInitInfo contract,
     * arguments() gives the arguments that were passed to ORB.init.
     */
    public String[] arguments() {
        return new String[0];
    }

    public String orb_id() {
        return orb.id();
    }

    public CodecFactory codec_factory() {
        try {
            return CodecFactoryHelper.narrow(orb.resolve_initial_references("CodecFactory"));
        } catch (org.omg.CORBA.ORBPackage.InvalidName e) {
            throw new INITIALIZE("No CodecFactory: " + e);
        }
    }

    public void register_initial_reference(String id, org.omg.CORBA.Object obj) throws InvalidName {
        try {
            orb.register_initial_reference(id, obj);
        } catch (org.omg.CORBA.ORBPackage.InvalidName e) {
            throw new InvalidName(id);
        }
    }

    public org.omg.CORBA.Object resolve_initial_references(String id) throws InvalidName {
        try {
            return orb.resolve_initial_references(id);
        } catch (org.omg.CORBA.ORBPackage.InvalidName e) {
            throw new InvalidName(id);
        }
    }

    public void add_client_request_interceptor(ClientRequestInterceptor interceptor) {
        clientRequestInterceptors.add(interceptor);
    }

    public void add_server_request_interceptor(ServerRequestInterceptor interceptor) {
        serverRequestInterceptors.add(interceptor);
    }

    public void add_ior_interceptor(IORInterceptor interceptor) {
        iorInterceptors.add(interceptor);
    }

    /**
     * This stub throws NO_IMPLEMENT. ORBInitInfo.allocate_slot_id is meant to return a new
     * PICurrent slot index.
     */
    public int allocate_slot_id() {
        throw new NO_IMPLEMENT();
    }

    /**
     * This stub throws NO_IMPLEMENT instead of registering the factory that create_policy would
     * use for this policy type.
     */
    public void register_policy_factory(int type, PolicyFactory policyFactory) {
        throw new NO_IMPLEMENT();
    }
}
