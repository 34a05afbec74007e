/*
 * Turns any IMRClientOperations implementation into a servant by forwarding registerIMR to a
 * stored delegate, so the implementation need not subclass IMRClientPOA. The delegate can be
 * swapped later through _delegate(delegate). A POA given at construction replaces the POA the
 * servant reports as its default.
 */
package org.syrimex.imrutility.imr;

public class IMRClientPOATie
	extends IMRClientPOA
{
	//Constructors
	
	public IMRClientPOATie(final IMRClientOperations delegate)
	{
		this._delegate = delegate;
	}
	public IMRClientPOATie(final IMRClientOperations delegate, final org.omg.PortableServer.POA poa)
	{
		this._delegate = delegate;
		this._poa = poa;
	}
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
	public IMRClientOperations _delegate()
	{
		return this._delegate;
	}
	public void _delegate (final IMRClientOperations delegate)
	{
		this._delegate = delegate;
	}
	public org.omg.PortableServer.POA _default_POA()
	{
		// If no POA was passed to the constructor, the inherited default POA is returned.
		if (this._poa != null)
		{
			return this._poa;
		}
		return super._default_POA();
	}

	// Method registerIMR
	public void registerIMR ( final org.syrimex.imrutility.imr.Repository rep)
	{
		// The delegate must be set; a null delegate fails here with NullPointerException.
		this._delegate.registerIMR ( rep
		);
	}

	private org.syrimex.imrutility.imr.IMRClientOperations _delegate;
	private org.omg.PortableServer.POA _poa;
}
