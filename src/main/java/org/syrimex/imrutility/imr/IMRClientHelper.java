/*
 * Converts between IMRClient references and their CORBA stream and Any forms, and narrows generic
 * references to IMRClient. Each narrow variant first accepts an object that is already of the stub
 * class or already implements IMRClient. Otherwise the checked narrow asks the remote object with
 * _is_a, while unchecked_narrow wraps the reference without asking. A new stub shares the original
 * reference's delegate, so read and extract clear the original's delegate whenever narrow returns
 * a different object. The stub class is loaded by name on first use and cached in
 * imrClientStubClass.
 */
package org.syrimex.imrutility.imr;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

/**
 * Generated from IDL interface "IMRClient".
 *
 */

public final class IMRClientHelper
{
	private static TypeCode typeCode;

	public IMRClientHelper()
	{
	}

	public static void insert(final org.omg.CORBA.Any any, final org.syrimex.imrutility.imr.IMRClient s)
	{
		any.insert_Object(s);
	}

	public static org.syrimex.imrutility.imr.IMRClient extract(final org.omg.CORBA.Any any)
	{
		final org.omg.CORBA.Object __o = any.extract_Object();
		final org.syrimex.imrutility.imr.IMRClient __r = org.syrimex.imrutility.imr.IMRClientHelper.narrow(__o);
		// When narrow produced a new stub, the extracted reference's delegate is cleared because
		// the stub now uses that same delegate.
		if ((__o != null) && (__o != __r))
		{
			((org.omg.CORBA.portable.ObjectImpl)__o)._set_delegate(null);
		}
		return __r;
	}

	/**
	 * Synchronized, so concurrent first calls create only one interface TypeCode.
	 */
	public static synchronized TypeCode type()
	{
		if (typeCode == null)
		{
			typeCode = ORB.init().create_interface_tc("IDL:imr/IMRClient:1.0","IMRClient");
		}
		return typeCode;
	}

	public static String id()
	{
		return "IDL:imr/IMRClient:1.0";
	}

	/**
	 * Loaded lazily through classForName by read and the narrow methods, then reused.
	 */
	static Class imrClientStubClass = null;

	public static IMRClient read(final org.omg.CORBA.portable.InputStream in)
	{
		final org.omg.CORBA.Object __o = in.read_Object(imrClientStubClass !=
					null ? imrClientStubClass :
					(imrClientStubClass =
						classForName("org.syrimex.imrutility.imr._IMRClientStub")));
		final org.syrimex.imrutility.imr.IMRClient __r = org.syrimex.imrutility.imr.IMRClientHelper.narrow(__o);
		if ((__o != null) && (__o != __r))
		{
			((org.omg.CORBA.portable.ObjectImpl)__o)._set_delegate(null);
		}
		return __r;
	}

	public static void write(final org.omg.CORBA.portable.OutputStream _out, final org.syrimex.imrutility.imr.IMRClient s)
	{
		_out.write_Object(s);
	}

	/* narrow from a plain Java object */
	public static IMRClient narrow(final Object obj)
	{
		// Overload for arbitrary Java objects: a CORBA reference is passed on to the
		// remote-checking narrow, and anything else that is not an IMRClient, such as a String,
		// raises BAD_PARAM.
		if (obj == null)
		{
			return null;
		}
		else if (obj.getClass() == (imrClientStubClass !=
					null ? imrClientStubClass :
					(imrClientStubClass =
						classForName("org.syrimex.imrutility.imr._IMRClientStub"))))
		{
			return (IMRClient) obj;
		}
		else if (obj instanceof IMRClient)
		{
			return (IMRClient) obj;
		}
		else if (obj instanceof org.omg.CORBA.Object)
		{
			return narrow((org.omg.CORBA.Object)obj);
		}
		throw new org.omg.CORBA.BAD_PARAM("Failed to narrow in helper");
	}

	/* narrow with a remote type check */
	public static IMRClient narrow(final org.omg.CORBA.Object obj)
	{
		if (obj == null)
		{
			return null;
		}
		else if (obj.getClass() == (imrClientStubClass !=
					null ? imrClientStubClass :
					(imrClientStubClass =
						classForName("org.syrimex.imrutility.imr._IMRClientStub"))))
		{
			return (IMRClient) obj;
		}
		else if (obj instanceof IMRClient)
		{
			return (IMRClient) obj;
		}
		else if (obj._is_a("IDL:imr/IMRClient:1.0"))
		{
			// The new stub takes over the reference's delegate, so calls on it reach the same
			// target.
			final org.syrimex.imrutility.imr._IMRClientStub stub = new org.syrimex.imrutility.imr._IMRClientStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
			return stub;
		}
		else
		{
			throw new org.omg.CORBA.BAD_PARAM("Narrow failed");
		}
	}

	/* narrow without a remote type check */
	public static IMRClient unchecked_narrow(final org.omg.CORBA.Object obj)
	{
		if (obj == null)
		{
			return null;
		}
		else if (obj.getClass() == (imrClientStubClass !=
					null ? imrClientStubClass :
					(imrClientStubClass =
						classForName("org.syrimex.imrutility.imr._IMRClientStub"))))
		{
			return (IMRClient) obj;
		}
		else if (obj instanceof IMRClient)
		{
			return (IMRClient) obj;
		}
		else
		{
			// Any non-null reference that is not already an IMRClient is wrapped without calling
			// _is_a; the cast requires obj to be an ObjectImpl.
			final org.syrimex.imrutility.imr._IMRClientStub stub = new org.syrimex.imrutility.imr._IMRClientStub();
			stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
			return stub;
		}
	}

	static Class classForName(final String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (final ClassNotFoundException e)
		{
			// A missing stub class surfaces as an unchecked NoClassDefFoundError that carries the
			// ClassNotFoundException as its cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
