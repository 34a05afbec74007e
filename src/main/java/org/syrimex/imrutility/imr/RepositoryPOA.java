/*
 * Skeleton base for Repository servants. The ORB calls _invoke with an operation name, which a
 * static table maps to a case number. That case unmarshals the arguments from the request stream,
 * calls the matching RepositoryOperations method that a subclass supplies, and marshals the result
 * or a declared user exception into a reply from the ResponseHandler. Attribute reads and writes
 * arrive as "_get_" and "_set_" operation names. _this turns the servant's activated reference
 * into a Repository through RepositoryHelper.
 */
package org.syrimex.imrutility.imr;

public abstract class RepositoryPOA
        extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler, RepositoryOperations {
    /**
     * Gets the servant's reference through _this_object and narrows it. If narrowing created a new
     * stub, the raw reference's delegate is cleared so only the stub holds it.
     */
    public Repository _this() {
        org.omg.CORBA.Object __o = _this_object();
        Repository __r = org.syrimex.imrutility.imr.RepositoryHelper.narrow(__o);
        if (__o != null && __o != __r)
            ((org.omg.CORBA.portable.ObjectImpl) __o)._set_delegate(null);
        return __r;
    }

    /**
     * Same as _this(), but the reference is obtained through the given ORB.
     */
    public Repository _this(org.omg.CORBA.ORB orb) {
        org.omg.CORBA.Object __o = _this_object(orb);
        Repository __r = org.syrimex.imrutility.imr.RepositoryHelper.narrow(__o);
        if (__o != null && __o != __r)
            ((org.omg.CORBA.portable.ObjectImpl) __o)._set_delegate(null);
        return __r;
    }

    /**
     * Maps each wire operation name to a case number in _invoke's switch. Names must match the IDL
     * spelling exactly, including the _get_ and _set_ prefixes for attributes. The numbers only
     * need to agree with the switch cases. The table is filled once in the static block and only
     * read afterwards.
     */
    private static final java.util.HashMap m_opsHash = new java.util.HashMap();

    static {
        m_opsHash.put(new String("_set_checkAlive"), new java.lang.Integer(0));
        m_opsHash.put(new String("imrLocateRequest"), new java.lang.Integer(1));
        m_opsHash.put(new String("removeImpl"), new java.lang.Integer(2));
        m_opsHash.put(new String("_get_aliveness"), new java.lang.Integer(3));
        m_opsHash.put(new String("registerIMR"), new java.lang.Integer(4));
        m_opsHash.put(new String("_set_id"), new java.lang.Integer(5));
        m_opsHash.put(new String("nextID"), new java.lang.Integer(6));
        m_opsHash.put(new String("_set_aliveness"), new java.lang.Integer(7));
        m_opsHash.put(new String("_get_allowAuto"), new java.lang.Integer(8));
        m_opsHash.put(new String("addImpl"), new java.lang.Integer(9));
        m_opsHash.put(new String("_get_heartbeat"), new java.lang.Integer(10));
        m_opsHash.put(new String("deregisterPOA"), new java.lang.Integer(11));
        m_opsHash.put(new String("_set_activeTimeout"), new java.lang.Integer(12));
        m_opsHash.put(new String("_set_allowAuto"), new java.lang.Integer(13));
        m_opsHash.put(new String("_get_id"), new java.lang.Integer(14));
        m_opsHash.put(new String("locate"), new java.lang.Integer(15));
        m_opsHash.put(new String("registerPOA"), new java.lang.Integer(16));
        m_opsHash.put(new String("_get_activeTimeout"), new java.lang.Integer(17));
        m_opsHash.put(new String("deregisterAll"), new java.lang.Integer(18));
        m_opsHash.put(new String("shutdown"), new java.lang.Integer(19));
        m_opsHash.put(new String("ping"), new java.lang.Integer(20));
        m_opsHash.put(new String("_get_checkAlive"), new java.lang.Integer(21));
        m_opsHash.put(new String("_set_heartbeat"), new java.lang.Integer(22));
    }

    /**
     * Repository ids reported by _all_interfaces. The first matches RepositoryHelper.id(); the
     * rest are the Server, IMRClient and Registry ids.
     */
    private String[] ids = {"IDL:imr/Repository:1.0", "IDL:imr/Server:1.0", "IDL:imr/IMRClient:1.0", "IDL:imr/Registry:1.0"};

    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler)
            throws org.omg.CORBA.SystemException {
        org.omg.CORBA.portable.OutputStream _out = null;
        // An operation name missing from the table raises the BAD_OPERATION system exception
        // instead of producing a reply.
        java.lang.Integer opsIndex = (java.lang.Integer)m_opsHash.get( method );
        if ( null == opsIndex )
            throw new org.omg.CORBA.BAD_OPERATION(method + " not found");

        // Each case reads its arguments from _input in IDL declaration order before creating the
        // reply stream. It then calls the operation and writes any result to _out. Exceptions
        // other than the declared user exceptions propagate out of _invoke.
        switch ( opsIndex.intValue() ) {
            case 0: // _set_checkAlive
                // read args
                boolean newCheckAlive = _input.read_boolean();
                _out = handler.createReply();
                // do the operation
                checkAlive(newCheckAlive);
                break;
            // Reads a server name string and a POA name sequence, and writes back the endpoint
            // sequence. This is the same wire shape as locate in case 15.
            case 1: // imrLocateRequest
                String requestImplName = _input.read_string();
                String[] requestPoaNames = org.syrimex.imrutility.imr.POANameSeqHelper.read(_input);
                _out = handler.createReply();
                org.syrimex.imrutility.imr.EndpointProfile[] requestResult = imrLocateRequest(requestImplName, requestPoaNames);
                org.syrimex.imrutility.imr.EndpointProfileSeqHelper.write(_out, requestResult);
                break;
            case 2: // removeImpl

                // The declared user exceptions of removeImpl are caught and turned into an
                // exception reply. Reassigning _out drops the normal reply stream created before
                // the call, so the exception reply is what gets returned.
                try {
                    org.syrimex.imrutility.imr.ServerName serverName = org.syrimex.imrutility.imr.ServerNameHelper.read(_input);
                    org.syrimex.imrutility.imr.Activator startupLocation = org.syrimex.imrutility.imr.ActivatorHelper.read(_input);
                    _out = handler.createReply();
                    removeImpl(serverName, startupLocation);
                } catch (org.syrimex.imrutility.imr.ImplActive $ex) {
                    _out = handler.createExceptionReply();
                    org.syrimex.imrutility.imr.ImplActiveHelper.write(_out, $ex);
                } catch (org.syrimex.imrutility.imr.NotFound $ex) {
                    _out = handler.createExceptionReply();
                    org.syrimex.imrutility.imr.NotFoundHelper.write(_out, $ex);
                }

                break;
            case 3: // _get_aliveness
                _out = handler.createReply();
                org.syrimex.imrutility.imr.AlivenessPolicyHelper.write(_out, aliveness());
                break;
            case 4: // registerIMR
                // The incoming reference is read and narrowed by RepositoryHelper.read, so the
                // servant receives a Repository stub, or null for a nil reference.
                org.syrimex.imrutility.imr.Repository rep = org.syrimex.imrutility.imr.RepositoryHelper.read(_input);
                _out = handler.createReply();
                registerIMR(rep);
                break;
            case 5: // _set_id
                // read args
                long newId = _input.read_ulonglong();
                _out = handler.createReply();
                // do the operation
                id(newId);
                break;
            case 6: // nextID
                _out = handler.createReply();
                // nextID takes no arguments, so the reply is created at once and the returned id
                // is written as an unsigned 64-bit value.
                _out.write_ulonglong(nextID());
                break;
            case 7: // _set_aliveness
                // read args
                org.syrimex.imrutility.imr.AlivenessPolicy newAliveness = org.syrimex.imrutility.imr.AlivenessPolicyHelper.read(_input);
                _out = handler.createReply();
                // do the operation
                aliveness(newAliveness);
                break;
            case 8: // _get_allowAuto
                _out = handler.createReply();
                _out.write_boolean(allowAuto());
                break;
            case 9: // addImpl

                try {
                    org.syrimex.imrutility.imr.ImplInfo implInfo = org.syrimex.imrutility.imr.ImplInfoHelper.read(_input);
                    org.syrimex.imrutility.imr.Activator startupLocation = org.syrimex.imrutility.imr.ActivatorHelper.read(_input);
                    _out = handler.createReply();
                    addImpl(implInfo, startupLocation);
                } catch (org.syrimex.imrutility.imr.AlreadyRegistered $ex) {
                    // Only AlreadyRegistered is declared for addImpl; it is written with its
                    // helper after the normal reply is replaced by an exception reply.
                    _out = handler.createExceptionReply();
                    org.syrimex.imrutility.imr.AlreadyRegisteredHelper.write(_out, $ex);
                }

                break;
            case 10: // _get_heartbeat
                _out = handler.createReply();
                // The heartbeat value is sent as an IDL unsigned 32-bit integer held in a Java
                // int. An int of -1 therefore goes out as 4294967295, and the reverse holds when
                // reading in case 22.
                _out.write_ulong(heartbeat());
                break;
            case 11: // deregisterPOA

                // deregisterPOA reads the server id and then the POA names; a NotFound from the
                // servant becomes an exception reply.
                try {
                    long deregisterId = _input.read_ulonglong();
                    String[] deregisterPoaNames = org.syrimex.imrutility.imr.POANameSeqHelper.read(_input);
                    _out = handler.createReply();
                    deregisterPOA(deregisterId, deregisterPoaNames);
                } catch (org.syrimex.imrutility.imr.NotFound $ex) {
                    _out = handler.createExceptionReply();
                    org.syrimex.imrutility.imr.NotFoundHelper.write(_out, $ex);
                }

                break;
            case 12: // _set_activeTimeout
                // read args
                int newActiveTimeout = _input.read_ulong();
                _out = handler.createReply();
                // do the operation
                activeTimeout(newActiveTimeout);
                break;
            case 13: // _set_allowAuto
                // read args
                boolean newAllowAuto = _input.read_boolean();
                _out = handler.createReply();
                // do the operation
                allowAuto(newAllowAuto);
                break;
            case 14: // _get_id
                _out = handler.createReply();
                _out.write_ulonglong(id());
                break;
            case 15: // locate
                String locateImplName = _input.read_string();
                String[] locatePoaNames = org.syrimex.imrutility.imr.POANameSeqHelper.read(_input);
                _out = handler.createReply();
                org.syrimex.imrutility.imr.EndpointProfile[] locateResult = locate(locateImplName, locatePoaNames);
                org.syrimex.imrutility.imr.EndpointProfileSeqHelper.write(_out, locateResult);
                break;
            case 16: // registerPOA

                try {
                    // The id parameter is inout: its incoming value is read into the holder, the
                    // servant may change it, and the holder's value is written back. The endpoints
                    // holder starts empty because it is out-only and the servant fills it.
                    org.omg.CORBA.LongHolder idHolder = new org.omg.CORBA.LongHolder();
                    idHolder._read(_input);
                    String[] registerPoaNames = org.syrimex.imrutility.imr.POANameSeqHelper.read(_input);
                    org.syrimex.imrutility.imr.Registration registration = org.syrimex.imrutility.imr.RegistrationHelper.read(_input);
                    org.syrimex.imrutility.imr.EndpointProfileSeqHolder endpointsHolder = new org.syrimex.imrutility.imr.EndpointProfileSeqHolder();
                    _out = handler.createReply();
                    registerPOA(idHolder, registerPoaNames, registration, endpointsHolder);
                    // Out values are written only after a normal return, in parameter order: first
                    // the id, then the endpoint sequence. If any of the three declared exceptions
                    // is thrown, neither is written.
                    _out.write_ulonglong(idHolder.value);
                    org.syrimex.imrutility.imr.EndpointProfileSeqHelper.write(_out, endpointsHolder.value);
                } catch (org.syrimex.imrutility.imr.ImplActive $ex) {
                    _out = handler.createExceptionReply();
                    org.syrimex.imrutility.imr.ImplActiveHelper.write(_out, $ex);
                } catch (org.syrimex.imrutility.imr.NotFound $ex) {
                    _out = handler.createExceptionReply();
                    org.syrimex.imrutility.imr.NotFoundHelper.write(_out, $ex);
                } catch (org.syrimex.imrutility.imr.AlreadyRegistered $ex) {
                    _out = handler.createExceptionReply();
                    org.syrimex.imrutility.imr.AlreadyRegisteredHelper.write(_out, $ex);
                }

                break;
            case 17: // _get_activeTimeout
                _out = handler.createReply();
                _out.write_ulong(activeTimeout());
                break;
            case 18: // deregisterAll
                try {
                    long deregisterAllId = _input.read_ulonglong();
                    _out = handler.createReply();
                    deregisterAll(deregisterAllId);
                } catch (org.syrimex.imrutility.imr.NotFound $ex) {
                    _out = handler.createExceptionReply();
                    org.syrimex.imrutility.imr.NotFoundHelper.write(_out, $ex);
                }

                break;
            case 19: // shutdown
                // The reply is created before shutdown runs, but it is only returned to the ORB
                // after shutdown(waitForShutdown) itself returns.
                boolean waitForShutdown = _input.read_boolean();
                _out = handler.createReply();
                shutdown(waitForShutdown);
                break;
            case 20: // ping
                // ping reads the caller's 64-bit id and sends an empty reply once the servant
                // method returns.
                long pingFrom = _input.read_ulonglong();
                _out = handler.createReply();
                ping(pingFrom);
                break;
            case 21: // _get_checkAlive
                _out = handler.createReply();
                _out.write_boolean(checkAlive());
                break;
            case 22: // _set_heartbeat
                // read args
                int newHeartbeat = _input.read_ulong();
                _out = handler.createReply();
                // do the operation
                heartbeat(newHeartbeat);
                break;
            // Every number in m_opsHash, from 0 to 22, has its own case. This branch is reached
            // only if the table gains an index without a case, and then _invoke returns null.
            default:
                break;
        }
        return _out;
    }

    /**
     * Ignores the POA and object id and returns the same ids array for every object this servant
     * incarnates.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] obj_id) {
        return ids;
    }

} // RepositoryPOA
