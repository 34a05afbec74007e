/*
 * Stands in for the syrimex ORB's org.syrimex.orb.Delegate (a product that cannot be had
 * here): hands the object operations to the JacORB delegate of a JacORB reference and
 * gives that reference's IOR, parsed by JacORB, as a ParsedIOR.
 */
package org.syrimex.orb;

import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Request;
import org.omg.CORBA.portable.ObjectImpl;

public class Delegate extends org.omg.CORBA.portable.Delegate {

    private final org.omg.CORBA.Object reference;

    public Delegate(org.omg.CORBA.Object jacorbReference) {
        reference = jacorbReference;
    }

    private org.jacorb.orb.Delegate jacorb() {
        return (org.jacorb.orb.Delegate) ((ObjectImpl) reference)._get_delegate();
    }

    public ParsedIOR getParsedIOR() {
        return new ParsedIOR(jacorb().getParsedIOR());
    }

    public InterfaceDef get_interface(org.omg.CORBA.Object self) {
        return jacorb().get_interface(reference);
    }

    public org.omg.CORBA.Object get_interface_def(org.omg.CORBA.Object self) {
        return jacorb().get_interface_def(reference);
    }

    public String repository_id(org.omg.CORBA.Object self) {
        return jacorb().repository_id(reference);
    }

    public org.omg.CORBA.Object duplicate(org.omg.CORBA.Object self) {
        return jacorb().duplicate(reference);
    }

    public void release(org.omg.CORBA.Object self) {
        jacorb().release(reference);
    }

    public boolean is_a(org.omg.CORBA.Object self, String repositoryId) {
        return jacorb().is_a(reference, repositoryId);
    }

    public boolean non_existent(org.omg.CORBA.Object self) {
        return jacorb().non_existent(reference);
    }

    public boolean is_equivalent(org.omg.CORBA.Object self, org.omg.CORBA.Object rhs) {
        return jacorb().is_equivalent(reference, rhs);
    }

    public int hash(org.omg.CORBA.Object self, int max) {
        return jacorb().hash(reference, max);
    }

    public Request request(org.omg.CORBA.Object self, String operation) {
        return jacorb().request(reference, operation);
    }

    public Request create_request(org.omg.CORBA.Object self, Context ctx, String operation,
                                  NVList args, NamedValue result) {
        return jacorb().create_request(reference, ctx, operation, args, result);
    }

    public Request create_request(org.omg.CORBA.Object self, Context ctx, String operation,
                                  NVList args, NamedValue result, ExceptionList exclist, ContextList ctxlist) {
        return jacorb().create_request(reference, ctx, operation, args, result, exclist, ctxlist);
    }
}
