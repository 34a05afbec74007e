/*
 * Moves Repository object references in and out of CORBA Any values and marshalling streams, and
 * converts generic references to the Repository interface. extract and read both pass what they
 * obtain to narrow(org.omg.CORBA.Object). That method returns the object itself when it already is
 * a Repository; otherwise it wraps the object's delegate in a new _RepositoryStub. The TypeCode is
 * built on first use and kept in a static field.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
 * Helper class for : Repository
 *
 *
 */
public final class RepositoryHelper {
    public static void insert(org.omg.CORBA.Any a, Repository that) {
        a.insert_Object(that);
    }

    public static Repository extract(org.omg.CORBA.Any a) {
        org.omg.CORBA.Object __o = a.extract_Object();
        Repository __r = narrow(__o);
        // When narrowing produced a new stub, the stub now shares the extracted reference's
        // delegate, so that delegate is detached from the original object and only the returned
        // stub keeps it.
        if (__o != null && __o != __r)
            ((org.omg.CORBA.portable.ObjectImpl) __o)._set_delegate(null);
        return __r;
    }

    private static TypeCode typeCode;

    /**
     * Synchronized so that one thread at a time runs the null check and the assignment, and the
     * TypeCode is built once. It is built with the no-argument ORB.init() singleton.
     */
    public synchronized static TypeCode type() {
        if (typeCode == null) {
            typeCode = ORB.init().create_interface_tc(id(), "Repository");
        }
        return typeCode;
    }

    public static String id() {
        return "IDL:imr/Repository:1.0";
    }

    /**
     * The stub class passed to read_Object tells the ORB which stub type to build for the
     * reference. A nil reference on the stream narrows to null.
     */
    public static Repository read(org.omg.CORBA.portable.InputStream istream) {
        org.omg.CORBA.Object __o = istream.read_Object(_RepositoryStub.class);
        Repository __r = narrow(__o);
        if (__o != null && __o != __r)
            ((org.omg.CORBA.portable.ObjectImpl) __o)._set_delegate(null);
        return __r;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, Repository value) {
        ostream.write_Object(value);
    }

    /**
     * Null gives null and Repository instances are cast directly. Other CORBA objects go through
     * the CORBA overload, which may build a stub. Any other object raises BAD_PARAM.
     */
    public static Repository narrow(java.lang.Object obj) {
        if (obj == null) {
            return null;
        }

        if (obj instanceof _RepositoryStub)
        {
            return (Repository)obj;
        }

        if (obj instanceof Repository) {
            return (Repository)obj;
        }
        if (obj instanceof org.omg.CORBA.Object) {
            return narrow((org.omg.CORBA.Object)obj);
        }

        throw new org.omg.CORBA.BAD_PARAM("Failed to narrow in helper");
    }

    public static Repository narrow(org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        }

        if (obj instanceof _RepositoryStub)
        {
            return (Repository)obj;
        }

        if (obj instanceof Repository) {
            return (Repository)obj;
        }

        // _is_a checks the reference against the Repository id and may contact the remote object.
        // If it matches, a fresh stub takes over the same delegate, so its calls go over the same
        // connection.
        if (obj._is_a(id())) {
            _RepositoryStub stub = new _RepositoryStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }

        throw new org.omg.CORBA.BAD_PARAM("Narrow failed");
    }

    /**
     * Skips the _is_a test, so every non-null reference is wrapped in a stub without contacting
     * the remote side. A reference of the wrong type is not detected here.
     */
    public static Repository unchecked_narrow(org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        }

        if (obj instanceof _RepositoryStub)
        {
            return (Repository)obj;
        }
        if (obj instanceof Repository) {
            return (Repository)obj;
        }

        _RepositoryStub stub = new _RepositoryStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
        return stub;
    }
}
