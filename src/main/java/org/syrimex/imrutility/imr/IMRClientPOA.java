/*
 * Server-side base for IMRClient servants: subclasses implement registerIMR, and incoming requests
 * are dispatched through _invoke. The operation name is looked up in a static table to pick a
 * switch case, and the Repository argument is unmarshalled with RepositoryHelper. The reply stream
 * is created before the call, and nothing is written to it because registerIMR returns nothing.
 */
package org.syrimex.imrutility.imr;

import java.util.HashMap;

public abstract class IMRClientPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler,org.syrimex.imrutility.imr.IMRClientOperations
{
	/**
	 * Maps each operation name to its case number in _invoke; a new operation needs both an entry
	 * here and a matching case.
	 */
	private static final HashMap m_opsHash = new HashMap();
	static
	{
		m_opsHash.put ( "registerIMR", new Integer(0));
	};

	private String[] ids = {"IDL:imr/IMRClient:1.0"};
	public org.syrimex.imrutility.imr.IMRClient _this()
	{
		final org.omg.CORBA.Object __o = _this_object();
		final org.syrimex.imrutility.imr.IMRClient __r = org.syrimex.imrutility.imr.IMRClientHelper.narrow(__o);
		if ((__o != null) && (__o != __r))
		{
			((org.omg.CORBA.portable.ObjectImpl)__o)._set_delegate(null);
		}
		return __r;
	}

	public org.syrimex.imrutility.imr.IMRClient _this(final org.omg.CORBA.ORB orb)
	{
		final org.omg.CORBA.Object __o = _this_object(orb);
		final org.syrimex.imrutility.imr.IMRClient __r = org.syrimex.imrutility.imr.IMRClientHelper.narrow(__o);
		if ((__o != null) && (__o != __r))
		{
			((org.omg.CORBA.portable.ObjectImpl)__o)._set_delegate(null);
		}
		return __r;
	}

	public org.omg.CORBA.portable.OutputStream _invoke
	(
		final String method,
		final org.omg.CORBA.portable.InputStream _input,
		final org.omg.CORBA.portable.ResponseHandler handler
	)
		throws org.omg.CORBA.SystemException
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		final Integer opsIndex = (Integer)m_opsHash.get ( method );
		// A request naming an operation that is not in the table is rejected with BAD_OPERATION.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(method + " not found");

		switch ( opsIndex.intValue() )
		{
			case 0: // registerIMR
			{
				final org.syrimex.imrutility.imr.Repository _arg0 =org.syrimex.imrutility.imr.RepositoryHelper.read(_input);

				_out = handler.createReply();

				registerIMR ( _arg0 );
				break;
			}

		}

		return _out;
	}

	/**
	 * Returns the same repository id array for every POA and object id.
	 */
	public String[] _all_interfaces ( final org.omg.PortableServer.POA poa, final byte[] obj_id )
	{
		return ids;
	}
}
