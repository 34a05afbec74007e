/*
 * Exposes a RepositoryAdmin servant to a CORBA ORB, covering its own listing operations and
 * everything it inherits from Repository, Registry, Server and IMRClient. _invoke looks up the
 * operation name in the static table and jumps to the matching case. The case reads the arguments
 * in order, creates the reply, calls the abstract method and writes the result, or it swaps in an
 * exception reply for a declared user exception. Attribute reads and writes arrive as "_get_" and
 * "_set_" names and map to overloaded Java accessors. _this and _all_interfaces give the typed
 * reference and the supported repository ids.
 */
package org.syrimex.imrutility.imr;

public abstract class RepositoryAdminPOA extends org.omg.PortableServer.Servant
	implements RepositoryAdminOperations, org.omg.CORBA.portable.InvokeHandler
{
    public RepositoryAdminPOA() {}

    /**
     * Holds 27 names, one per case in _invoke, and is shared by all instances. The keys must match
     * the wire names exactly, including the "_get_" and "_set_" prefixes for attributes.
     */
    private static final java.util.HashMap m_opsHash = new java.util.HashMap();
    static {
	    m_opsHash.put("_set_checkAlive", new java.lang.Integer(0));
	    m_opsHash.put("imrLocateRequest", new java.lang.Integer(1));
	    m_opsHash.put("listServers", new java.lang.Integer(2));
	    m_opsHash.put("removeImpl", new java.lang.Integer(3));
	    m_opsHash.put("_get_aliveness", new java.lang.Integer(4));
	    m_opsHash.put("registerIMR", new java.lang.Integer(5));
	    m_opsHash.put("_set_id", new java.lang.Integer(6));
	    m_opsHash.put("listAllImpls", new java.lang.Integer(7));
	    m_opsHash.put("nextID", new java.lang.Integer(8));
	    m_opsHash.put("_set_aliveness", new java.lang.Integer(9));
	    m_opsHash.put("_get_allowAuto", new java.lang.Integer(10));
	    m_opsHash.put("addImpl", new java.lang.Integer(11));
	    m_opsHash.put("_get_heartbeat", new java.lang.Integer(12));
	    m_opsHash.put("deregisterPOA", new java.lang.Integer(13));
	    m_opsHash.put("_set_activeTimeout", new java.lang.Integer(14));
	    m_opsHash.put("_set_allowAuto", new java.lang.Integer(15));
	    m_opsHash.put("listActivators", new java.lang.Integer(16));
	    m_opsHash.put("locate", new java.lang.Integer(17));
	    m_opsHash.put("_get_id", new java.lang.Integer(18));
	    m_opsHash.put("registerPOA", new java.lang.Integer(19));
	    m_opsHash.put("listPOAs", new java.lang.Integer(20));
	    m_opsHash.put("_get_activeTimeout", new java.lang.Integer(21));
	    m_opsHash.put("deregisterAll", new java.lang.Integer(22));
	    m_opsHash.put("shutdown", new java.lang.Integer(23));
	    m_opsHash.put("_get_checkAlive", new java.lang.Integer(24));
	    m_opsHash.put("ping", new java.lang.Integer(25));
	    m_opsHash.put("_set_heartbeat", new java.lang.Integer(26));
    }
    /**
     * The servant's own id comes first, followed by the ids of every interface it inherits, so a
     * type check against any of them succeeds.
     */
    private String[] ids = {"IDL:imr/RepositoryAdmin:1.0", "IDL:imr/Repository:1.0", "IDL:imr/Server:1.0", "IDL:imr/IMRClient:1.0", "IDL:imr/Registry:1.0" };
    /**
     * Activates or looks up this servant's reference through its default POA and narrows it with
     * RepositoryAdminHelper.
     */
    public RepositoryAdmin _this() {
	org.omg.CORBA.Object __o = _this_object();
	org.syrimex.imrutility.imr.RepositoryAdmin __r = org.syrimex.imrutility.imr.RepositoryAdminHelper.narrow(__o);

        // When narrowing produced a new stub, the original reference releases the delegate that
        // the stub now holds.
        if(__o != null && __o != __r)
            ((org.omg.CORBA.portable.ObjectImpl)__o)._set_delegate(null);

	return __r;
    }
    /**
     * Variant of _this() that uses the supplied ORB.
     */
    public RepositoryAdmin _this(org.omg.CORBA.ORB orb) {
	org.omg.CORBA.Object __o = _this_object(orb);
	org.syrimex.imrutility.imr.RepositoryAdmin __r = org.syrimex.imrutility.imr.RepositoryAdminHelper.narrow(__o);

        if(__o != null && __o != __r)
            ((org.omg.CORBA.portable.ObjectImpl)__o)._set_delegate(null);

	return __r;
    }
    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
	throws org.omg.CORBA.SystemException {
	org.omg.CORBA.portable.OutputStream _out = null;

	// For example, "listPOAs" gives 20, which reads one unsigned long long id and returns a
	// POAInfo sequence. An unknown name raises BAD_OPERATION.
	java.lang.Integer opsIndex = (java.lang.Integer)m_opsHash.get(method);
	if (null == opsIndex)
	    throw new org.omg.CORBA.BAD_OPERATION(method + " not found");

	switch(opsIndex.intValue()) {
	// Attribute writes carry one value and return an empty reply.
	case 0: // _set_checkAlive
	{
	       boolean _arg0 = _input.read_boolean();


	    _out = handler.createReply();
	    checkAlive(_arg0);
	    break;
	}
	case 1: // imrLocateRequest
	{
	       // Reads a string followed by a POA name sequence, in that order, and answers with an
	       // endpoint profile sequence.
	       String _arg0 = _input.read_string();
	       String _arg1[] = org.syrimex.imrutility.imr.POANameSeqHelper.read(_input);


	    _out = handler.createReply();
	    EndpointProfile result[] = imrLocateRequest(_arg0, _arg1);
	    org.syrimex.imrutility.imr.EndpointProfileSeqHelper.write(_out, result);
	    break;
	}
	case 2: // listServers

	    // NotFound from listServers becomes an exception reply. The partly built normal reply is
	    // discarded.
	    try {
		   ServerName _arg0 = org.syrimex.imrutility.imr.ServerNameHelper.read(_input);


		_out = handler.createReply();
		ServerInfo result[] = listServers(_arg0);
		org.syrimex.imrutility.imr.ServerInfoSeqHelper.write(_out, result);
	    }
	    catch (org.syrimex.imrutility.imr.NotFound _ex) {
		_out = handler.createExceptionReply();
		org.syrimex.imrutility.imr.NotFoundHelper.write(_out, _ex);
	    }
	    break;
	case 3: // removeImpl

	    // Two declared exceptions are possible. Each catch builds a new exception reply and
	    // marshals its own exception type.
	    try {
		   ServerName _arg0 = org.syrimex.imrutility.imr.ServerNameHelper.read(_input);
		   Activator _arg1 = org.syrimex.imrutility.imr.ActivatorHelper.read(_input);


		_out = handler.createReply();
		removeImpl(_arg0, _arg1);
	    }
	    catch (org.syrimex.imrutility.imr.ImplActive _ex) {
		_out = handler.createExceptionReply();
		org.syrimex.imrutility.imr.ImplActiveHelper.write(_out, _ex);
	    }
	    catch (org.syrimex.imrutility.imr.NotFound _ex) {
		_out = handler.createExceptionReply();
		org.syrimex.imrutility.imr.NotFoundHelper.write(_out, _ex);
	    }
	    break;
	case 4: // _get_aliveness
	{
	    _out = handler.createReply();
	    AlivenessPolicy result = aliveness();
	    org.syrimex.imrutility.imr.AlivenessPolicyHelper.write(_out, result);
	    break;
	}
	case 5: // registerIMR
	{
	       // The argument is an object reference that RepositoryHelper reads and narrows before
	       // registerIMR sees it.
	       Repository _arg0 = org.syrimex.imrutility.imr.RepositoryHelper.read(_input);


	    _out = handler.createReply();
	    registerIMR(_arg0);
	    break;
	}
	case 6: // _set_id
	{
	       long _arg0 = _input.read_ulonglong();


	    _out = handler.createReply();
	    id(_arg0);
	    break;
	}
	case 7: // listAllImpls
	{
	    // Takes no arguments. The whole ImplInfo array is written as one sequence.
	    _out = handler.createReply();
	    ImplInfo result[] = listAllImpls();
	    org.syrimex.imrutility.imr.ImplInfoSeqHelper.write(_out, result);
	    break;
	}
	case 8: // nextID
	{
	    _out = handler.createReply();
	    long result = nextID();
	    _out.write_ulonglong(result);
	    break;
	}
	case 9: // _set_aliveness
	{
	       org.syrimex.imrutility.imr.AlivenessPolicy _arg0 = (org.syrimex.imrutility.imr.AlivenessPolicyHelper.read(_input));


	    _out = handler.createReply();
	    aliveness(_arg0);
	    break;
	}
	case 10: // _get_allowAuto
	{
	    _out = handler.createReply();
	    boolean result = allowAuto();
	    _out.write_boolean(result);
	    break;
	}
	case 11: // addImpl

	    // Only AlreadyRegistered is declared for addImpl. Any other exception leaves _invoke and
	    // reaches the ORB.
	    try {
		   ImplInfo _arg0 = org.syrimex.imrutility.imr.ImplInfoHelper.read(_input);
		   Activator _arg1 = org.syrimex.imrutility.imr.ActivatorHelper.read(_input);


		_out = handler.createReply();
		addImpl(_arg0, _arg1);
	    }
	    catch (org.syrimex.imrutility.imr.AlreadyRegistered _ex) {
		_out = handler.createExceptionReply();
		org.syrimex.imrutility.imr.AlreadyRegisteredHelper.write(_out, _ex);
	    }
	    break;
	case 12: // _get_heartbeat
	{
	    _out = handler.createReply();
	    int result = heartbeat();
	    _out.write_ulong(result);
	    break;
	}
	case 13: // deregisterPOA

	    try {
		   // Reads the implementation id before the POA name sequence, matching the order the
		   // caller marshalled them.
		   long _arg0 = _input.read_ulonglong();
		   String _arg1[] = org.syrimex.imrutility.imr.POANameSeqHelper.read(_input);


		_out = handler.createReply();
		deregisterPOA(_arg0, _arg1);
	    }
	    catch (org.syrimex.imrutility.imr.NotFound _ex) {
		_out = handler.createExceptionReply();
		org.syrimex.imrutility.imr.NotFoundHelper.write(_out, _ex);
	    }
	    break;
	case 14: // _set_activeTimeout
	{
	       // The unsigned long timeout lands in a Java int, so values of 2^31 and above read as
	       // negative.
	       int _arg0 = _input.read_ulong();


	    _out = handler.createReply();
	    activeTimeout(_arg0);
	    break;
	}
	case 15: // _set_allowAuto
	{
	       boolean _arg0 = _input.read_boolean();


	    _out = handler.createReply();
	    allowAuto(_arg0);
	    break;
	}
	case 16: // listActivators
	{
	    _out = handler.createReply();
	    ServerInfo result[] = listActivators();
	    org.syrimex.imrutility.imr.ServerInfoSeqHelper.write(_out, result);
	    break;
	}
	case 17: // locate
	{
	       // Unmarshals exactly like imrLocateRequest but calls locate instead.
	       String _arg0 = _input.read_string();
	       String _arg1[] = org.syrimex.imrutility.imr.POANameSeqHelper.read(_input);


	    _out = handler.createReply();
	    EndpointProfile result[] = locate(_arg0, _arg1);
	    org.syrimex.imrutility.imr.EndpointProfileSeqHelper.write(_out, result);
	    break;
	}
	case 18: // _get_id
	{
	    _out = handler.createReply();
	    long result = id();
	    _out.write_ulonglong(result);
	    break;
	}
	case 19: // registerPOA

	    try {
		   // id is an inout parameter. The holder is filled from the request first, and
		   // registerPOA may replace its value before it is sent back.
		   org.omg.CORBA.LongHolder _arg0 = new org.omg.CORBA.LongHolder();
_arg0._read(_input);
		   String _arg1[] = org.syrimex.imrutility.imr.POANameSeqHelper.read(_input);
		   Registration _arg2 = org.syrimex.imrutility.imr.RegistrationHelper.read(_input);
		   // This out holder starts empty. Only its value after the call is marshalled.
		   org.syrimex.imrutility.imr.EndpointProfileSeqHolder _arg3 = new org.syrimex.imrutility.imr.EndpointProfileSeqHolder();


		_out = handler.createReply();
		registerPOA(_arg0, _arg1, _arg2, _arg3);
// The inout id is written before the out endpoints, the order the caller expects to unmarshal
// them.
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
	case 20: // listPOAs

	    try {
		   // listPOAs either fills the normal reply with the POAInfo sequence or throws NotFound,
		   // which leads to an exception reply instead.
		   long _arg0 = _input.read_ulonglong();


		_out = handler.createReply();
		POAInfo result[] = listPOAs(_arg0);
		org.syrimex.imrutility.imr.POAInfoSeqHelper.write(_out, result);
	    }
	    catch (org.syrimex.imrutility.imr.NotFound _ex) {
		_out = handler.createExceptionReply();
		org.syrimex.imrutility.imr.NotFoundHelper.write(_out, _ex);
	    }
	    break;
	case 21: // _get_activeTimeout
	{
	    _out = handler.createReply();
	    int result = activeTimeout();
	    _out.write_ulong(result);
	    break;
	}
	case 22: // deregisterAll

	    try {
		   // A single unsigned long long argument. NotFound is the only declared failure.
		   long _arg0 = _input.read_ulonglong();


		_out = handler.createReply();
		deregisterAll(_arg0);
	    }
	    catch (org.syrimex.imrutility.imr.NotFound _ex) {
		_out = handler.createExceptionReply();
		org.syrimex.imrutility.imr.NotFoundHelper.write(_out, _ex);
	    }
	    break;
	case 23: // shutdown
	{
	       // The boolean argument is read before the reply is created and passed unchanged to
	       // shutdown.
	       boolean _arg0 = _input.read_boolean();


	    _out = handler.createReply();
	    shutdown(_arg0);
	    break;
	}
	case 24: // _get_checkAlive
	{
	    _out = handler.createReply();
	    boolean result = checkAlive();
	    _out.write_boolean(result);
	    break;
	}
	case 25: // ping
	{
	       // Reads the caller's id as an unsigned long long into a Java long and sends back an
	       // empty reply.
	       long _arg0 = _input.read_ulonglong();


	    _out = handler.createReply();
	    ping(_arg0);
	    break;
	}
	case 26: // _set_heartbeat
	{
	       int _arg0 = _input.read_ulong();


	    _out = handler.createReply();
	    heartbeat(_arg0);
	    break;
	}
	}
	// Each of the 27 cases assigns _out, so a normal return never yields null.
	return _out;
    }

    /**
     * Returns the shared id array no matter which POA or object id is asked about.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objid) {
	return ids;
    }

}
