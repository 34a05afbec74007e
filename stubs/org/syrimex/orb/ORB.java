/*
 * Stands in for the syrimex ORB's org.syrimex.orb.ORB (a product that cannot be had here):
 * hands ORB work to a JacORB ORB it creates in set_parameters, every syrimex.X property
 * also passed as jacorb.X.
 */
package org.syrimex.orb;

import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.Environment;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.Request;
import org.omg.CORBA.ServiceInformationHolder;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.ValueMember;
import org.omg.CORBA.WrongTransaction;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ValueFactory;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.syrimex.config.Configuration;
import org.syrimex.config.SyriMexConfiguration;
import org.syrimex.imrutility.imr.Repository;
import org.syrimex.imrutility.imr.RepositoryHelper;

public class ORB extends org.omg.CORBA_2_3.ORB {

    private org.jacorb.orb.ORB orb;
    private Configuration configuration;
    private final BasicAdapter basicAdapter = new BasicAdapter(this);
    private Repository imr;

    protected void set_parameters(String[] args, Properties props) {
        Properties properties = new Properties();
        properties.putAll(System.getProperties());
        if (props != null) {
            properties.putAll(props);
        }
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith("syrimex.")) {
                properties.setProperty("jacorb." + key.substring(8), properties.getProperty(key));
            }
        }
        properties.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        properties.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        orb = (org.jacorb.orb.ORB) org.omg.CORBA.ORB.init(args, properties);
        configuration = SyriMexConfiguration.getConfiguration(props, this, false);
    }

    /**
     * The applet is ignored here, so only props and system properties reach the JacORB ORB. The
     * org.omg.CORBA.ORB contract for set_parameters(Applet, Properties) also takes ORB parameters
     * from the applet.
     */
    protected void set_parameters(java.applet.Applet app, Properties props) {
        set_parameters((String[]) null, props);
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public POA getRootPOA() {
        try {
            return POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        } catch (InvalidName e) {
            throw new INITIALIZE("No RootPOA: " + e);
        }
    }

    public synchronized Repository getImR() {
        if (imr == null) {
            try {
                imr = RepositoryHelper.narrow(orb.resolve_initial_references("ImplementationRepository"));
            } catch (InvalidName e) {
                throw new INITIALIZE("No ImplementationRepository: " + e);
            }
        }
        return imr;
    }

    public synchronized void imrDead(Repository deadImR) {
        configuration.getNamedLogger("syrimex.orb").warn("ImR " + deadImR + " is dead, dropping its reference");
        imr = null;
    }

    public BasicAdapter getBasicAdapter() {
        return basicAdapter;
    }

    // everything below is handed to the JacORB ORB

    public String id() {
        return orb.id();
    }

    public org.omg.CORBA.Object string_to_object(String str) {
        return orb.string_to_object(str);
    }

    public String object_to_string(org.omg.CORBA.Object obj) {
        return orb.object_to_string(obj);
    }

    public NVList create_list(int count) {
        return orb.create_list(count);
    }

    public NVList create_operation_list(org.omg.CORBA.Object oper) {
        return orb.create_operation_list(oper);
    }

    public NamedValue create_named_value(String s, Any any, int flags) {
        return orb.create_named_value(s, any, flags);
    }

    public ExceptionList create_exception_list() {
        return orb.create_exception_list();
    }

    public ContextList create_context_list() {
        return orb.create_context_list();
    }

    public Context get_default_context() {
        return orb.get_default_context();
    }

    public Environment create_environment() {
        return orb.create_environment();
    }

    public void send_multiple_requests_oneway(Request[] req) {
        orb.send_multiple_requests_oneway(req);
    }

    public void send_multiple_requests_deferred(Request[] req) {
        orb.send_multiple_requests_deferred(req);
    }

    public boolean poll_next_response() {
        return orb.poll_next_response();
    }

    public Request get_next_response() throws WrongTransaction {
        return orb.get_next_response();
    }

    public boolean get_service_information(short service_type, ServiceInformationHolder service_info) {
        return orb.get_service_information(service_type, service_info);
    }

    public String[] list_initial_services() {
        return orb.list_initial_services();
    }

    public void register_initial_reference(String id, org.omg.CORBA.Object obj) throws InvalidName {
        orb.register_initial_reference(id, obj);
    }

    public org.omg.CORBA.Object resolve_initial_references(String id) throws InvalidName {
        return orb.resolve_initial_references(id);
    }

    public TypeCode create_struct_tc(String id, String name, StructMember[] members) {
        return orb.create_struct_tc(id, name, members);
    }

    public TypeCode create_union_tc(String id, String name, TypeCode discriminator_type, UnionMember[] members) {
        return orb.create_union_tc(id, name, discriminator_type, members);
    }

    public TypeCode create_enum_tc(String id, String name, String[] members) {
        return orb.create_enum_tc(id, name, members);
    }

    public TypeCode create_alias_tc(String id, String name, TypeCode original_type) {
        return orb.create_alias_tc(id, name, original_type);
    }

    public TypeCode create_exception_tc(String id, String name, StructMember[] members) {
        return orb.create_exception_tc(id, name, members);
    }

    public TypeCode create_interface_tc(String id, String name) {
        return orb.create_interface_tc(id, name);
    }

    public TypeCode create_string_tc(int bound) {
        return orb.create_string_tc(bound);
    }

    public TypeCode create_wstring_tc(int bound) {
        return orb.create_wstring_tc(bound);
    }

    public TypeCode create_fixed_tc(short digits, short scale) {
        return orb.create_fixed_tc(digits, scale);
    }

    public TypeCode create_sequence_tc(int bound, TypeCode element_type) {
        return orb.create_sequence_tc(bound, element_type);
    }

    public TypeCode create_recursive_sequence_tc(int bound, int offset) {
        return orb.create_recursive_sequence_tc(bound, offset);
    }

    public TypeCode create_array_tc(int length, TypeCode element_type) {
        return orb.create_array_tc(length, element_type);
    }

    public TypeCode create_value_tc(String id, String name, short type_modifier, TypeCode concrete_base, ValueMember[] members) {
        return orb.create_value_tc(id, name, type_modifier, concrete_base, members);
    }

    public TypeCode create_value_box_tc(String id, String name, TypeCode boxed_type) {
        return orb.create_value_box_tc(id, name, boxed_type);
    }

    public TypeCode create_native_tc(String id, String name) {
        return orb.create_native_tc(id, name);
    }

    public TypeCode create_recursive_tc(String id) {
        return orb.create_recursive_tc(id);
    }

    public TypeCode create_abstract_interface_tc(String id, String name) {
        return orb.create_abstract_interface_tc(id, name);
    }

    public TypeCode create_local_interface_tc(String id, String name) {
        return orb.create_local_interface_tc(id, name);
    }

    public org.omg.CORBA.Current get_current() {
        return orb.get_current();
    }

    public void connect(org.omg.CORBA.Object obj) {
        orb.connect(obj);
    }

    public void disconnect(org.omg.CORBA.Object obj) {
        orb.disconnect(obj);
    }

    public boolean work_pending() {
        return orb.work_pending();
    }

    public void perform_work() {
        orb.perform_work();
    }

    public void run() {
        orb.run();
    }

    public void shutdown(boolean wait_for_completion) {
        orb.shutdown(wait_for_completion);
    }

    public void destroy() {
        orb.destroy();
    }

    public Policy create_policy(int type, Any val) throws PolicyError {
        return orb.create_policy(type, val);
    }

    public TypeCode get_primitive_tc(TCKind tcKind) {
        return orb.get_primitive_tc(tcKind);
    }

    public Any create_any() {
        return orb.create_any();
    }

    public OutputStream create_output_stream() {
        return orb.create_output_stream();
    }

    public org.omg.CORBA.Object get_value_def(String repid) {
        return orb.get_value_def(repid);
    }

    public ValueFactory register_value_factory(String id, ValueFactory factory) {
        return orb.register_value_factory(id, factory);
    }

    public void unregister_value_factory(String id) {
        orb.unregister_value_factory(id);
    }

    public ValueFactory lookup_value_factory(String id) {
        return orb.lookup_value_factory(id);
    }

    public void set_delegate(java.lang.Object wrapper) {
        orb.set_delegate(wrapper);
    }
}
