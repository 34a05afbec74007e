/*
 * Exposes a servant of the Registry interface to a CORBA ORB by turning incoming requests into
 * calls on the abstract RegistryOperations methods. The ORB calls _invoke with the operation name
 * and a request stream. The method finds a case index in the shared static table, reads the
 * arguments in order, creates a reply, calls the subclass method and writes any results or
 * declared user exceptions into the reply. _this turns the servant into a typed Registry reference
 * through RegistryHelper, and _all_interfaces reports the repository ids the servant answers to.
 */
package org.syrimex.imrutility.imr;

public abstract class RegistryPOA extends org.omg.PortableServer.Servant
	implements RegistryOperations, org.omg.CORBA.portable.InvokeHandler
{
    public RegistryPOA() {}

    /**
     * Maps each wire operation name to its case label in _invoke, and is shared by all instances.
     * The numbers carry no meaning beyond that pairing, so renumbering an entry means renumbering
     * its case too. A name absent here is rejected even if a method for it exists.
     */
    private static final java.util.HashMap m_opsHash = new java.util.HashMap();
    static {
	    m_opsHash.put("_get_heartbeat", new java.lang.Integer(0));
	    m_opsHash.put("_get_aliveness", new java.lang.Integer(1));
	    m_opsHash.put("shutdown", new java.lang.Integer(2));
	    m_opsHash.put("_get_id", new java.lang.Integer(3));
	    m_opsHash.put("_set_aliveness", new java.lang.Integer(4));
	    m_opsHash.put("deregisterPOA", new java.lang.Integer(5));
	    m_opsHash.put("ping", new java.lang.Integer(6));
	    m_opsHash.put("_set_id", new java.lang.Integer(7));
	    m_opsHash.put("registerPOA", new java.lang.Integer(8));
	    m_opsHash.put("_set_heartbeat", new java.lang.Integer(9));
	    m_opsHash.put("nextID", new java.lang.Integer(10));
    }
    /**
     * Repository ids this servant claims, with Registry first and then Server, which it also
     * implements.
     */
    private String[] ids = {"IDL:imr/Registry:1.0", "IDL:imr/Server:1.0" };
    /**
     * Gets this servant's object reference through its default POA and narrows it to Registry.
     */
    public Registry _this() {
	org.omg.CORBA.Object __o = _this_object();
	org.syrimex.imrutility.imr.Registry __r = org.syrimex.imrutility.imr.RegistryHelper.narrow(__o);

        // When narrowing built a separate stub, the intermediate reference is detached from the
        // shared delegate so that only the returned stub holds it.
        if(__o != null && __o != __r)
            ((org.omg.CORBA.portable.ObjectImpl)__o)._set_delegate(null);

	return __r;
    }
    /**
     * Same as _this(), but the caller supplies the ORB the servant is tied to.
     */
    public Registry _this(org.omg.CORBA.ORB orb) {
	org.omg.CORBA.Object __o = _this_object(orb);
	org.syrimex.imrutility.imr.Registry __r = org.syrimex.imrutility.imr.RegistryHelper.narrow(__o);

        if(__o != null && __o != __r)
            ((org.omg.CORBA.portable.ObjectImpl)__o)._set_delegate(null);

	return __r;
    }
    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
	throws org.omg.CORBA.SystemException {
	org.omg.CORBA.portable.OutputStream _out = null;

	// For example, "ping" yields 6, so case 6 reads one unsigned long long and calls ping. Names
	// not in the table raise BAD_OPERATION before any input is read.
	java.lang.Integer opsIndex = (java.lang.Integer)m_opsHash.get(method);
	if (null == opsIndex)
	    throw new org.omg.CORBA.BAD_OPERATION(method + " not found");

	switch(opsIndex.intValue()) {
	// An IDL attribute read arrives as "_get_<name>" and maps to the no-argument Java accessor.
	// The unsigned long result goes out through write_ulong.
	case 0: // _get_heartbeat
	{
	    _out = handler.createReply();
	    int result = heartbeat();
	    _out.write_ulong(result);
	    break;
	}
	case 1: // _get_aliveness
	{
	    _out = handler.createReply();
	    AlivenessPolicy result = aliveness();
	    org.syrimex.imrutility.imr.AlivenessPolicyHelper.write(_out, result);
	    break;
	}
	case 2: // shutdown
	{
	       // Arguments must be read in the same order the caller marshalled them, because the
	       // stream is positional.
	       boolean _arg0 = _input.read_boolean();


	    // The reply is created before the call and filled only after it returns, so a thrown
	    // exception leaves nothing half-written in it.
	    _out = handler.createReply();
	    shutdown(_arg0);
	    break;
	}
	case 3: // _get_id
	{
	    _out = handler.createReply();
	    long result = id();
	    _out.write_ulonglong(result);
	    break;
	}
	case 4: // _set_aliveness
	{
	       AlivenessPolicy _arg0 = (org.syrimex.imrutility.imr.AlivenessPolicyHelper.read(_input));


	    _out = handler.createReply();
	    aliveness(_arg0);
	    break;
	}
	case 5: // deregisterPOA

	    // Declared user exceptions are caught and sent back to the caller. Other exceptions
	    // propagate out of _invoke to the ORB.
	    try {
		   long _arg0 = _input.read_ulonglong();
		   String _arg1[] = org.syrimex.imrutility.imr.POANameSeqHelper.read(_input);


		_out = handler.createReply();
		deregisterPOA(_arg0, _arg1);
	    }
	    catch (org.syrimex.imrutility.imr.NotFound _ex) {
		// The normal reply is dropped and replaced by an exception reply that carries only the
		// marshalled NotFound.
		_out = handler.createExceptionReply();
		org.syrimex.imrutility.imr.NotFoundHelper.write(_out, _ex);
	    }
	    break;
	case 6: // ping
	{
	       long _arg0 = _input.read_ulonglong();


	    _out = handler.createReply();
	    ping(_arg0);
	    break;
	}
	case 7: // _set_id
	{
	       long _arg0 = _input.read_ulonglong();


	    _out = handler.createReply();
	    id(_arg0);
	    break;
	}
	case 8: // registerPOA

	    try {
		   // id is an inout parameter. Its starting value comes from the request, registerPOA may
		   // overwrite it, and the holder's final value is sent back.
		   org.omg.CORBA.LongHolder _arg0 = new org.omg.CORBA.LongHolder();
_arg0._read(_input);
		   String _arg1[] = org.syrimex.imrutility.imr.POANameSeqHelper.read(_input);
		   Registration _arg2 = org.syrimex.imrutility.imr.RegistrationHelper.read(_input);
		   // The endpoint sequence is an out parameter, so nothing is read for it. registerPOA is
		   // expected to fill its value.
		   org.syrimex.imrutility.imr.EndpointProfileSeqHolder _arg3 = new org.syrimex.imrutility.imr.EndpointProfileSeqHolder();


		_out = handler.createReply();
		registerPOA(_arg0, _arg1, _arg2, _arg3);
// Results are written in parameter order, the inout id followed by the out endpoints, which is the
// order the caller reads them back.
_out.write_ulonglong(_arg0.value);
org.syrimex.imrutility.imr.EndpointProfileSeqHelper.write(_out, _arg3.value);
	    }
	    catch (org.syrimex.imrutility.imr.ImplActive _ex) {
		_out = handler.createExceptionReply();
		org.syrimex.imrutility.imr.ImplActiveHelper.write(_out, _ex);
	    }
	    catch (org.syrimex.imrutility.imr.NotFound _ex) {
		_out = handler.createExceptionReply();
		org.syrimex.imrutility.imr.NotFoundHelper.write(_out, _ex);
	    }
	    catch (org.syrimex.imrutility.imr.AlreadyRegistered _ex) {
		_out = handler.createExceptionReply();
		org.syrimex.imrutility.imr.AlreadyRegisteredHelper.write(_out, _ex);
	    }
	    break;
	case 9: // _set_heartbeat
	{
	       // The IDL unsigned long arrives in a Java int, so values of 2^31 and above appear
	       // negative.
	       int _arg0 = _input.read_ulong();


	    _out = handler.createReply();
	    heartbeat(_arg0);
	    break;
	}
	case 10: // nextID
	{
	    _out = handler.createReply();
	    long result = nextID();
	    _out.write_ulonglong(result);
	    break;
	}
	}
	// Every case assigns _out, and unknown names threw earlier, so a normal return always carries
	// a reply stream.
	return _out;
    }

    /**
     * Returns the same id array whatever the POA or object id.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objid) {
	return ids;
    }

}
