/*
 * Converts RepositoryAdmin references between their typed Java form and the ORB's general forms.
 * These forms are Any values, marshalling streams, a TypeCode and plain org.omg.CORBA.Object
 * references. Reading, extracting and narrowing all end in narrow, which either reuses an object
 * that already has the right type or wraps the reference's delegate in a _RepositoryAdminStub. The
 * stub class and the TypeCode are looked up lazily and cached in static fields.
 */
package org.syrimex.imrutility.imr;

/**
 * Generated from IDL interface "RepositoryAdmin".
 */

public final class RepositoryAdminHelper
{
	/**
	 * Created on the first call to type() and reused afterwards.
	 */
	private static org.omg.CORBA.TypeCode typeCode = null;



	/**
	 * Stores the reference as a generic object reference, without the RepositoryAdmin TypeCode.
	 */
	public static void insert (org.omg.CORBA.Any any, org.syrimex.imrutility.imr.RepositoryAdmin s)
	{
		any.insert_Object(s);
	}

	/**
	 * Takes the object reference out of the Any and narrows it, detaching the intermediate
	 * reference when a new stub is returned.
	 */
	public static org.syrimex.imrutility.imr.RepositoryAdmin extract (org.omg.CORBA.Any any)
	{
		org.omg.CORBA.Object __o = any.extract_Object();
		    org.syrimex.imrutility.imr.RepositoryAdmin __r =
		        narrow(__o);

		if(__o != null && __o != __r)
		    ((org.omg.CORBA.portable.ObjectImpl)__o)._set_delegate(null);

		    return __r;
	}

	/**
	 * Builds the interface TypeCode once with the singleton ORB. The synchronized method stops
	 * concurrent first calls from each creating one.
	 */
	public static synchronized org.omg.CORBA.TypeCode type ()
	{
		if (typeCode == null)
		{
			typeCode = 			org.omg.CORBA.ORB.init().create_interface_tc( id(), "RepositoryAdmin" );
		}
		return typeCode;
	}

	public static String id ()
	{
		return "IDL:imr/RepositoryAdmin:1.0";
	}


	/**
	 * Asks the stream for a reference of the stub class, loading the class on first use, and then
	 * narrows the result.
	 */
	public static org.syrimex.imrutility.imr.RepositoryAdmin read (org.omg.CORBA.portable.InputStream in)
	{
		org.omg.CORBA.Object __o = in.read_Object(stubClass == null
		    ? (stubClass = classForName("org.syrimex.imrutility.imr._RepositoryAdminStub"))
		    : stubClass
		    );
		    org.syrimex.imrutility.imr.RepositoryAdmin __r =
		        narrow(__o);

		if(__o != null && __o != __r)
		    ((org.omg.CORBA.portable.ObjectImpl)__o)._set_delegate(null);

		    return __r;
	}

	/**
	 * Marshals the reference as a plain object reference. Nothing specific to RepositoryAdmin is
	 * written.
	 */
	public static void write (org.omg.CORBA.portable.OutputStream _out, RepositoryAdmin s)
	{
		_out.write_Object(s);
	}

    /**
     * Narrow CORBA::Object to RepositoryAdmin
     */
    public static RepositoryAdmin narrow(java.lang.Object obj)
    {
        // Accepts any Java object. Null maps to null, objects that already have the type are cast,
        // other CORBA objects go to the CORBA overload, and anything else is rejected.
        if (obj == null)
            return null;
        if (obj.getClass() ==
            (stubClass == null
            ? (stubClass = classForName("org.syrimex.imrutility.imr._RepositoryAdminStub"))
            : stubClass
            ))
            return (RepositoryAdmin) obj;
        else if( obj instanceof org.syrimex.imrutility.imr.RepositoryAdmin )
            return (org.syrimex.imrutility.imr.RepositoryAdmin)obj;
        else if( obj instanceof org.omg.CORBA.Object )
            return narrow( (org.omg.CORBA.Object)obj );

        throw new org.omg.CORBA.BAD_PARAM("Failed to narrow in helper");
    }

    public static org.syrimex.imrutility.imr.RepositoryAdmin narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        // An object that is already the stub class, or already implements the interface, is
        // returned as is without a remote check.
        if (obj.getClass() ==
            (stubClass == null
            ? (stubClass = classForName("org.syrimex.imrutility.imr._RepositoryAdminStub"))
            : stubClass
            ))
            return (RepositoryAdmin) obj;
        else if( obj instanceof org.syrimex.imrutility.imr.RepositoryAdmin )
            return (org.syrimex.imrutility.imr.RepositoryAdmin)obj;

        // _is_a may ask the remote object whether it supports the RepositoryAdmin id. If it does,
        // a new stub shares the reference's delegate, so both talk to the same remote object.
        if (obj._is_a("IDL:imr/RepositoryAdmin:1.0"))
        {
            _RepositoryAdminStub stub;
            stub = new _RepositoryAdminStub();
            ((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }

        throw new org.omg.CORBA.BAD_PARAM("Narrow failed");
    }

    /**
     * Like narrow, but skips the _is_a check and wraps any non-null reference in a stub. A wrong
     * type only shows up when an operation is called.
     */
    public static org.syrimex.imrutility.imr.RepositoryAdmin unchecked_narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (obj.getClass() ==
            (stubClass == null
            ? (stubClass = classForName("org.syrimex.imrutility.imr._RepositoryAdminStub"))
            : stubClass
            ))
            return (RepositoryAdmin) obj;
        else if( obj instanceof org.syrimex.imrutility.imr.RepositoryAdmin )
            return (org.syrimex.imrutility.imr.RepositoryAdmin)obj;

            _RepositoryAdminStub stub;
            stub = new _RepositoryAdminStub();
            ((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
    }

	/**
	 * Lazily loaded _RepositoryAdminStub class, shared by read and the three narrow methods.
	 */
	static Class stubClass = null;

	/**
	 * Turns a missing class into NoClassDefFoundError with the original exception as its cause, so
	 * callers need no checked-exception handling.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(e));
		}
	}

}
