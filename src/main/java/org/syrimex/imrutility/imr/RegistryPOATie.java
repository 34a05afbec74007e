/*
 * Lets an object that implements RegistryOperations, but does not extend the servant class, be
 * served as a Registry. The tie extends RegistryPOA, so the inherited _invoke unmarshals each
 * request and calls the forwarding methods here, which pass the call straight to the current
 * delegate. An optional POA given at construction replaces the default POA used for activation.
 */
package org.syrimex.imrutility.imr;

public class RegistryPOATie extends RegistryPOA {

    /**
     * Receives every operation. It can be replaced at run time through
     * _delegate(RegistryOperations), which affects every later request.
     */
    private RegistryOperations _delegate;
    /**
     * Null unless passed to the two-argument constructor. In that case _default_POA falls back to
     * the inherited default.
     */
    private org.omg.PortableServer.POA _poa;


    public RegistryPOATie(RegistryOperations delegate) {
        _delegate = delegate;
    }

    public RegistryPOATie(RegistryOperations delegate, org.omg.PortableServer.POA poa) {
        _delegate = delegate;
        _poa = poa;

    }

    /**
     * Same narrowing and delegate detaching as RegistryPOA._this. Activation goes through
     * _default_POA, so it uses _poa when one was given.
     */
    public Registry _this() {
        org.omg.CORBA.Object __o = _this_object();
        org.syrimex.imrutility.imr.Registry __r =
                org.syrimex.imrutility.imr.RegistryHelper.narrow(__o);

        if (__o != null && __o != __r) {
            ((org.omg.CORBA.portable.ObjectImpl) __o)._set_delegate(null);
        }
        return __r;
    }

    public Registry _this(org.omg.CORBA.ORB orb) {
        org.omg.CORBA.Object __o = _this_object(orb);
        org.syrimex.imrutility.imr.Registry __r =
                org.syrimex.imrutility.imr.RegistryHelper.narrow(__o);

        if (__o != null && __o != __r) {
            ((org.omg.CORBA.portable.ObjectImpl) __o)._set_delegate(null);
        }

        return __r;
    }

    /**
    * Gets the delegate for this tie.
    */
    public RegistryOperations _delegate() {
        return _delegate;
    }

    /**
    * Sets the delegate for the this tie.
    */
    public void _delegate(RegistryOperations delegate) {
        this._delegate = delegate;
    }

    /**
     * Chooses which POA implicit activation through _this uses: the constructor's POA when
     * present, otherwise the servant's inherited default.
     */
    public org.omg.PortableServer.POA _default_POA() {
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }


    /* methods from superclass */

    public int heartbeat() {
        // The result goes back to _invoke unchanged, which marshals it as an unsigned long.
        return _delegate.heartbeat();
    }

    public AlivenessPolicy aliveness() {
        return _delegate.aliveness();
    }

    public void shutdown(boolean _wait) {
        _delegate.shutdown(_wait);
    }

    public long id() {
        return _delegate.id();
    }


    public void aliveness(AlivenessPolicy policy) {
        _delegate.aliveness(policy);
    }

    /**
     * NotFound thrown by the delegate passes through here to _invoke, which turns it into an
     * exception reply.
     */
    public void deregisterPOA(long id, String[] poas) throws NotFound {
        _delegate.deregisterPOA(id, poas);
    }

    public void ping(long from) {
        _delegate.ping(from);
    }

    public void id(long id) {
        _delegate.id(id);
    }

    public void registerPOA(org.omg.CORBA.LongHolder id,
                            String[] poas,
                            Registration reg,
                            EndpointProfileSeqHolder imrEndpoints) 
            throws ImplActive, NotFound, AlreadyRegistered
    {
        // The same holder objects are passed on, so whatever the delegate stores in id.value and
        // imrEndpoints.value is what _invoke writes back.
        _delegate.registerPOA(id, poas, reg, imrEndpoints);
    }
    public void heartbeat(int heartbeat) {
        _delegate.heartbeat(heartbeat);
    }

    public long nextID() {
        return _delegate.nextID();
    }


}
