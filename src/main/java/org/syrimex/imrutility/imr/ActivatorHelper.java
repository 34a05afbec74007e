/*
 * Marshals Activator object references and turns generic CORBA references into typed Activator
 * stubs. insert and write send the reference as an object, while extract and read receive one and
 * pass it through narrow. The narrow overloads first accept objects that already have the stub
 * class or implement Activator. Otherwise the checked overload asks the object whether it supports
 * the Activator id and builds a fresh _ActivatorStub that shares the original delegate.
 * unchecked_narrow builds that stub without asking. The stub class is looked up by name once and
 * cached in a static field.
 */
package org.syrimex.imrutility.imr;

public final class ActivatorHelper
{
    private static org.omg.CORBA.TypeCode typeCode;
    /**
     * Loaded lazily by the narrow and read paths; this is not synchronized, but every caller
     * resolves the same class.
     */
    static Class activatorStubClass = null;

    public static void insert(org.omg.CORBA.Any any,Activator s)
    {
        any.insert_Object(s);
    }

    public static Activator extract(org.omg.CORBA.Any any)
    {
        final org.omg.CORBA.Object __o = any.extract_Object();
        final Activator __r = narrow(__o);
        // When narrow wrapped the reference in a new stub, the delegate of the stub that was read
        // is cleared, so only the returned stub keeps the connection.
        if (__o != null && __o != __r)
        {
            ((org.omg.CORBA.portable.ObjectImpl)__o)._set_delegate(null);
        }
        return __r;
    }

    /**
     * Synchronized, so at most one TypeCode is ever created and cached.
     */
    public static synchronized org.omg.CORBA.TypeCode type()
    {
        if (typeCode == null)
        {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            typeCode = orb.create_interface_tc(id(),"Activator");
        }
        return typeCode;
    }

    public static String id()
    {
        return "IDL:imr/Activator:1.0";
    }

    public static Activator read(org.omg.CORBA.portable.InputStream _in)
    {
        // Passing the stub class lets the ORB build a stub of that type directly, which the narrow
        // call below then accepts on its first check.
        final org.omg.CORBA.Object __o = _in.read_Object((activatorStubClass == null ? activatorStubClass = ActivatorHelper.classForName("org.syrimex.imrutility.imr._ActivatorStub") : activatorStubClass));
        final Activator __r = narrow(__o);
        if (__o != null && __o != __r)
        {
            ((org.omg.CORBA.portable.ObjectImpl)__o)._set_delegate(null);
        }
        return __r;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out,Activator s)
    {
        _out.write_Object(s);
    }

    /**
     * Entry point for arbitrary Java objects: any other CORBA object goes on to the checked
     * overload, and anything else is rejected with BAD_PARAM.
     */
    public static Activator narrow(java.lang.Object obj)
    {
        if (obj == null)
            return null;
        else if (obj.getClass() == (activatorStubClass == null ? activatorStubClass = ActivatorHelper.classForName("org.syrimex.imrutility.imr._ActivatorStub") : activatorStubClass))
            return (Activator)obj;
        else if (obj instanceof Activator)
            return (Activator)obj;
        else if (obj instanceof org.omg.CORBA.Object)
            return narrow((org.omg.CORBA.Object)obj);
        throw new org.omg.CORBA.BAD_PARAM("Failed to narrow in helper");
    }

    public static Activator narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        else if (obj.getClass() == (activatorStubClass == null ? activatorStubClass = ActivatorHelper.classForName("org.syrimex.imrutility.imr._ActivatorStub") : activatorStubClass))
            return (Activator)obj;
        else if (obj instanceof Activator)
            return (Activator)obj;
        else if (obj._is_a(id()))
        {
            final _ActivatorStub stub = new _ActivatorStub();
            // The new stub shares the transport delegate of the given reference, so both refer to
            // the same remote object. The cast requires obj to be an ObjectImpl.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        else
            throw new org.omg.CORBA.BAD_PARAM("Narrow failed");
    }    public static Activator unchecked_narrow(org.omg.CORBA.Object obj)
    {
        // This is the unchecked variant: it skips the _is_a test, so a reference of the wrong type
        // is only detected on its first remote call.
        if (obj == null)
            return null;
        else if (obj.getClass() == (activatorStubClass == null ? activatorStubClass = ActivatorHelper.classForName("org.syrimex.imrutility.imr._ActivatorStub") : activatorStubClass))
            return (Activator)obj;
        else if (obj instanceof Activator)
            return (Activator)obj;
        else
        {
            final _ActivatorStub stub = new _ActivatorStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
    }
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e)
        {
            // A missing stub class is reported as NoClassDefFoundError wrapping the lookup
            // failure, thrown unchecked.
            throw sneakyThrow(new java.lang.NoClassDefFoundError().initCause(e));
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so any Throwable can be thrown without a
     * throws clause. The RuntimeException return type only lets callers write "throw
     * sneakyThrow(...)" so the compiler knows the method ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T)t;
	}

}
