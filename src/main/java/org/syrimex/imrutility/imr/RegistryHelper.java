/*
 * Converts between generic CORBA object references and Registry, and marshals Registry references
 * on streams and in Any values. Reads and extracts go through narrow, which returns existing
 * Registry instances as they are and wraps other references in a _RegistryStub that shares their
 * delegate. The stub class is loaded by name on first use and cached in registryStubClass.
 */
package org.syrimex.imrutility.imr;

final public class RegistryHelper
{
	private static org.omg.CORBA.TypeCode typeCode;
	static Class registryStubClass;

	public static void insert (final org.omg.CORBA.Any any, final Registry ref)
	{
		any.insert_Object (ref);
	}

	public static Registry extract (final org.omg.CORBA.Any any)
	{
		final org.omg.CORBA.Object __o = any.extract_Object();
	    final Registry __r = narrow (__o);
		// When narrow returned a new stub, the original proxy's delegate is cleared, so only the
		// stub refers to it.
		if (__o != null && __o != __r)
		{
		    ((org.omg.CORBA.portable.ObjectImpl)__o)._set_delegate (null);
        }
	    return __r;
	}

	/**
	 * Synchronized so the interface type code is created only once.
	 */
	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (typeCode == null)
		{
			typeCode = org.omg.CORBA.ORB.init().create_interface_tc ("IDL:imr/Registry:1.0", "Registry");
		}
		return RegistryHelper.typeCode;
	}

	public static java.lang.String id()
	{
		return "IDL:imr/Registry:1.0";
	}

	public static Registry read (final org.omg.CORBA.portable.InputStream istream)
	{
		final org.omg.CORBA.Object __o = istream.read_Object(registryStubClass == null ? (registryStubClass = classForName ("org.syrimex.imrutility.imr._RegistryStub")) : registryStubClass);
	    final Registry __r = narrow (__o);
		if (__o != null && __o != __r)
        {
            ((org.omg.CORBA.portable.ObjectImpl)__o)._set_delegate (null);
        }
	    return __r;
	}

	public static void write (final org.omg.CORBA.portable.OutputStream ostream, final Registry value)
	{
		ostream.write_Object (value);
	}

	/**
	 * References that are not yet Registry go on to the CORBA.Object overload; any other object,
	 * such as a String, throws BAD_PARAM.
	 */
	public static Registry narrow (final java.lang.Object obj)
	{
		if (obj == null)
		{
			return null;
		}
		else if (obj.getClass() == (registryStubClass == null ? (registryStubClass = classForName ("org.syrimex.imrutility.imr._RegistryStub")) : registryStubClass))
		{
		    return (Registry)obj;
        }
        else if (obj instanceof Registry)
		{
			return (Registry)obj;
        }
        else if (obj instanceof org.omg.CORBA.Object)
		{
			return narrow ((org.omg.CORBA.Object)obj);
		}

		throw new org.omg.CORBA.BAD_PARAM ("Failed to narrow in helper");
	}

	public static Registry narrow (final org.omg.CORBA.Object obj)
	{
		if (obj == null)
		{
			return null;
		}
        else if (obj.getClass() == (registryStubClass == null ? (registryStubClass = classForName ("org.syrimex.imrutility.imr._RegistryStub")) : registryStubClass))
        {
            return (Registry)obj;
        }
        else if (obj instanceof Registry)
		{
			return (Registry)obj;
        }
        else if (obj._is_a ("IDL:imr/Registry:1.0"))
		{
			final _RegistryStub stub = new _RegistryStub();
			stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
			return stub;
		}

		throw new org.omg.CORBA.BAD_PARAM ("Narrow failed");
	}

	public static Registry unchecked_narrow (final org.omg.CORBA.Object obj)
	{
		if (obj == null)
		{
			return null;
        }
        else if (obj.getClass() == (registryStubClass == null ? (registryStubClass = classForName ("org.syrimex.imrutility.imr._RegistryStub")) : registryStubClass))
        {
            return (Registry)obj;
        }
        else if (obj instanceof Registry)
		{
			return (Registry)obj;
		}

		// With no _is_a check, any non-null reference is wrapped, so a mismatched type is not
		// detected here.
		final _RegistryStub stub = new _RegistryStub();
		stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
		return stub;
	}

	static Class classForName (final String name)
    {
        try
        {
            return Class.forName (name);
        }
        catch (final ClassNotFoundException e)
        {
            // A missing stub class is reported as NoClassDefFoundError, with the
            // ClassNotFoundException as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause (e);
        }
    }

}
