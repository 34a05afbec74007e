/*
 * Stands in for the syrimex ORB's org.syrimex.orb.portableInterceptor.ServerRequestInfoImpl
 * (a product that cannot be had here): the ServerRequestInfo the host hands to server
 * interceptors; the target is handed on as a syrimex Delegate over the JacORB reference.
 */
package org.syrimex.orb.portableInterceptor;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.Policy;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.Dynamic.Parameter;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.InvalidSlot;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.syrimex.orb.Delegate;
import org.syrimex.orb.dsi.ServerRequest;

public class ServerRequestInfoImpl extends LocalObject implements ServerRequestInfo {

    public ServerRequest request;

    private final ObjectImpl target;
    private final String operation;
    private final String targetInterfaceId;
    private final ServiceContext[] requestContexts;

    public ServerRequestInfoImpl(ServerRequest request, org.omg.CORBA.Object target, String operation,
                                 final String targetInterfaceId, ServiceContext[] requestContexts) {
        this.request = request;
        this.operation = operation;
        this.targetInterfaceId = targetInterfaceId;
        this.requestContexts = requestContexts;
        this.target = new ObjectImpl() {
            public String[] _ids() {
                return new String[] { targetInterfaceId };
            }
        };
        this.target._set_delegate(new Delegate(target));
    }

    /** The target as the syrimex ORB gives it: its delegate is an org.syrimex.orb.Delegate. */
    public org.omg.CORBA.Object target() {
        return target;
    }

    public String operation() {
        return operation;
    }

    public String target_most_derived_interface() {
        return targetInterfaceId;
    }

    public ServiceContext get_request_service_context(int id) {
        for (int i = 0; i < requestContexts.length; i++) {
            if (requestContexts[i].context_id == id) {
                return requestContexts[i];
            }
        }
        throw new BAD_PARAM("No ServiceContext with id " + id, 26, CompletionStatus.COMPLETED_NO);
    }

    // what the stand-in host does not know

    public int request_id() {
        // This stub throws NO_IMPLEMENT here and in every accessor below. ServerRequestInfo
        // defines each of them to return request data, such as the request id, arguments, reply
        // status, adapter and object ids, and slot values.
        throw new NO_IMPLEMENT();
    }

    public Parameter[] arguments() {
        throw new NO_IMPLEMENT();
    }

    public TypeCode[] exceptions() {
        throw new NO_IMPLEMENT();
    }

    public String[] contexts() {
        throw new NO_IMPLEMENT();
    }

    public String[] operation_context() {
        throw new NO_IMPLEMENT();
    }

    public Any result() {
        throw new NO_IMPLEMENT();
    }

    public boolean response_expected() {
        throw new NO_IMPLEMENT();
    }

    public short sync_scope() {
        throw new NO_IMPLEMENT();
    }

    public short reply_status() {
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.Object forward_reference() {
        throw new NO_IMPLEMENT();
    }

    public Any get_slot(int id) throws InvalidSlot {
        throw new NO_IMPLEMENT();
    }

    public ServiceContext get_reply_service_context(int id) {
        throw new NO_IMPLEMENT();
    }

    public Any sending_exception() {
        throw new NO_IMPLEMENT();
    }

    public String server_id() {
        throw new NO_IMPLEMENT();
    }

    public String orb_id() {
        throw new NO_IMPLEMENT();
    }

    public String[] adapter_name() {
        throw new NO_IMPLEMENT();
    }

    public byte[] object_id() {
        throw new NO_IMPLEMENT();
    }

    public byte[] adapter_id() {
        throw new NO_IMPLEMENT();
    }

    public Policy get_server_policy(int type) {
        throw new NO_IMPLEMENT();
    }

    /**
     * set_slot and add_reply_service_context throw NO_IMPLEMENT in this stub. The
     * ServerRequestInfo contract has them store a slot value or add a reply service context.
     */
    public void set_slot(int id, Any data) throws InvalidSlot {
        throw new NO_IMPLEMENT();
    }

    public boolean target_is_a(String id) {
        throw new NO_IMPLEMENT();
    }

    public void add_reply_service_context(ServiceContext serviceContext, boolean replace) {
        throw new NO_IMPLEMENT();
    }
}
