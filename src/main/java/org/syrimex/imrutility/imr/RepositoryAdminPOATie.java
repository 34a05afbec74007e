package org.syrimex.imrutility.imr;

/**
 * Tie servant that forwards each RepositoryAdmin operation and attribute to a
 * RepositoryAdminOperations delegate, so the implementation class can extend another class. Every
 * forwarder throws NullPointerException while the delegate is null.
 */
public class RepositoryAdminPOATie
        extends RepositoryAdminPOA {
    // Constructors

    public RepositoryAdminPOATie(RepositoryAdminOperations delegate) {
        // No POA is kept, so _default_POA falls back to the inherited servant default.
        _delegate = delegate;
    }

    /**
     * The given POA is returned by _default_POA, so implicit activation through _this() happens in
     * it instead of the default one.
     */
    public RepositoryAdminPOATie(RepositoryAdminOperations delegate, org.omg.PortableServer.POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    /**
     * _this method
     */
    public org.syrimex.imrutility.imr.RepositoryAdmin _this() {
        // _this_object gives a generic reference. narrow may return a new typed stub that shares
        // that reference's delegate.
        org.omg.CORBA.Object __o = _this_object();
        org.syrimex.imrutility.imr.RepositoryAdmin __r = org.syrimex.imrutility.imr.RepositoryAdminHelper.narrow(__o);
        // When narrow built a separate stub, the generic reference is detached from the shared
        // delegate, leaving the stub as its only holder.
        if (__o != null && __o != __r)
            ((org.omg.CORBA.portable.ObjectImpl) __o)._set_delegate(null);
        return __r;
    }

    /**
     * _this method
     */
    public org.syrimex.imrutility.imr.RepositoryAdmin _this(org.omg.CORBA.ORB orb) {
        // Same steps as _this(), with the reference obtained through the given ORB.
        org.omg.CORBA.Object __o = _this_object(orb);
        org.syrimex.imrutility.imr.RepositoryAdmin __r = org.syrimex.imrutility.imr.RepositoryAdminHelper.narrow(__o);
        if (__o != null && __o != __r)
            ((org.omg.CORBA.portable.ObjectImpl) __o)._set_delegate(null);
        return __r;
    }

    /**
     * get delegate
     */
    public RepositoryAdminOperations _delegate() {
        return _delegate;
    }

    /**
     * set delegate
     */
    public void _delegate(RepositoryAdminOperations delegate) {
        // Replacing the delegate affects later calls only. A call already running keeps the object
        // it started with.
        _delegate = delegate;
    }

    /**
     * _default_POA method
     */
    public org.omg.PortableServer.POA _default_POA() {
        // A POA passed to the constructor takes precedence over the inherited default.
        if (_poa != null)
            return _poa;
        return super._default_POA();
    }

    /**
     * implementation of the checkAlive attribute
     */
    public void checkAlive(boolean val) {
        _delegate.checkAlive(val);
    }

    /**
     * implementation of the imrLocateRequest operation
     */
    public org.syrimex.imrutility.imr.EndpointProfile[] imrLocateRequest(String implName, String[] poaName) {
        return _delegate.imrLocateRequest(implName, poaName);
    }

    /**
     * implementation of the listServers operation
     */
    public org.syrimex.imrutility.imr.ServerInfo[] listServers(org.syrimex.imrutility.imr.ServerName name)
            throws org.syrimex.imrutility.imr.NotFound {
        // NotFound from the delegate passes through unchanged to the caller.
        return _delegate.listServers(name);
    }

    /**
     * implementation of the removeImpl operation
     */
    public void removeImpl(org.syrimex.imrutility.imr.ServerName name,
            org.syrimex.imrutility.imr.Activator startupLocation)
            throws org.syrimex.imrutility.imr.ImplActive,
            org.syrimex.imrutility.imr.NotFound {
        _delegate.removeImpl(name,
                startupLocation);
    }

    /**
     * implementation of the aliveness attribute
     */
    public org.syrimex.imrutility.imr.AlivenessPolicy aliveness() {
        return _delegate.aliveness();
    }

    /**
     * implementation of the registerIMR operation
     */
    public void registerIMR(org.syrimex.imrutility.imr.Repository rep) {
        _delegate.registerIMR(rep);
    }

    /**
     * implementation of the id attribute
     */
    public void id(long val) {
        _delegate.id(val);
    }

    /**
     * implementation of the listAllImpls operation
     */
    public org.syrimex.imrutility.imr.ImplInfo[] listAllImpls() {
        // Returns the delegate's array as is; no copy is made here.
        return _delegate.listAllImpls();
    }

    /**
     * implementation of the nextID operation
     */
    public long nextID() {
        return _delegate.nextID();
    }

    /**
     * implementation of the aliveness attribute
     */
    public void aliveness(org.syrimex.imrutility.imr.AlivenessPolicy val) {
        _delegate.aliveness(val);
    }

    /**
     * implementation of the allowAuto attribute
     */
    public boolean allowAuto() {
        return _delegate.allowAuto();
    }

    /**
     * implementation of the addImpl operation
     */
    public void addImpl(org.syrimex.imrutility.imr.ImplInfo iInfo,
            org.syrimex.imrutility.imr.Activator startupLocation)
            throws org.syrimex.imrutility.imr.AlreadyRegistered {
        _delegate.addImpl(iInfo,
                startupLocation);
    }

    /**
     * implementation of the heartbeat attribute
     */
    public int heartbeat() {
        return _delegate.heartbeat();
    }

    /**
     * implementation of the deregisterPOA operation
     */
    public void deregisterPOA(long id, String[] poaNames)
            throws org.syrimex.imrutility.imr.NotFound {
        _delegate.deregisterPOA(id,
                poaNames);
    }

    /**
     * implementation of the activeTimeout attribute
     */
    public void activeTimeout(int val) {
        _delegate.activeTimeout(val);
    }

    /**
     * implementation of the allowAuto attribute
     */
    public void allowAuto(boolean val) {
        _delegate.allowAuto(val);
    }

    /**
     * implementation of the listActivators operation
     */
    public org.syrimex.imrutility.imr.ServerInfo[] listActivators() {
        return _delegate.listActivators();
    }

    /**
     * implementation of the locate operation
     */
    public org.syrimex.imrutility.imr.EndpointProfile[] locate(String implName, String[] poaName) {
        return _delegate.locate(implName, poaName);
    }

    /**
     * implementation of the id attribute
     */
    public long id() {
        return _delegate.id();
    }

    /**
     * implementation of the registerPOA operation
     */
    public void registerPOA(org.omg.CORBA.LongHolder id, String[] poaNames, org.syrimex.imrutility.imr.Registration reg,
            org.syrimex.imrutility.imr.EndpointProfileSeqHolder imrEndpoints)
            throws org.syrimex.imrutility.imr.ImplActive,
            org.syrimex.imrutility.imr.NotFound,
            org.syrimex.imrutility.imr.AlreadyRegistered {
        // id is in/out and imrEndpoints is out. The delegate may change id.value and is expected
        // to set imrEndpoints.value; both are read back after this returns.
        _delegate.registerPOA(id,
                poaNames,
                reg,
                imrEndpoints);
    }

    /**
     * implementation of the listPOAs operation
     */
    public org.syrimex.imrutility.imr.POAInfo[] listPOAs(long serverID)
            throws org.syrimex.imrutility.imr.NotFound {
        return _delegate.listPOAs(serverID);
    }

    /**
     * implementation of the activeTimeout attribute
     */
    public int activeTimeout() {
        return _delegate.activeTimeout();
    }

    /**
     * implementation of the deregisterAll operation
     */
    public void deregisterAll(long id)
            throws org.syrimex.imrutility.imr.NotFound {
        _delegate.deregisterAll(id);
    }

    /**
     * implementation of the shutdown operation
     */
    public void shutdown(boolean _wait) {
        _delegate.shutdown(_wait);
    }

    /**
     * implementation of the checkAlive attribute
     */
    public boolean checkAlive() {
        return _delegate.checkAlive();
    }

    /**
     * implementation of the heartbeat attribute
     */
    public void heartbeat(int val) {
        _delegate.heartbeat(val);
    }

    /**
     * implementation of the ping operation
     */
    public void ping(long from) {
        _delegate.ping(from);
    }

    // Data

    private RepositoryAdminOperations _delegate;

    private org.omg.PortableServer.POA _poa;
}
