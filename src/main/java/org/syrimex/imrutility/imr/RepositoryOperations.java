package org.syrimex.imrutility.imr;

/**
 * interface RepositoryOperations
 *
 *
 */
public interface RepositoryOperations
        extends RegistryOperations, IMRClientOperations {
    // operations
    int activeTimeout();

    /**
     * The skeleton reads this as an IDL unsigned long into an int, so values above
     * Integer.MAX_VALUE arrive negative.
     */
    void activeTimeout(int newActiveTimeout);

    /**
     * Getter and setter pairs map IDL attributes. The skeleton dispatches them as _get_ and _set_
     * operations.
     */
    boolean checkAlive();

    void checkAlive(boolean newCheckAlive);

    /// Queries whether automatic registration of servers at the repository is allowed
    boolean allowAuto();

    /// Sets the on/off policy for automatic server registration at the
    /// repository
    void allowAuto(boolean newAllowAuto);

    /// Deregisters all POAs of a server
    void deregisterAll(long id)
            throws NotFound;

    /// Adds a new server (i.e. implementation) together with its startup location.
    void addImpl(org.syrimex.imrutility.imr.ImplInfo iInfo,
            org.syrimex.imrutility.imr.Activator startupLocation)
            throws org.syrimex.imrutility.imr.AlreadyRegistered;

    /// Removes a server.
    void removeImpl(org.syrimex.imrutility.imr.ServerName name,
            org.syrimex.imrutility.imr.Activator startupLocation)
            throws org.syrimex.imrutility.imr.ImplActive,
            org.syrimex.imrutility.imr.NotFound;

    /// Looks up a POA registered at the repository
    EndpointProfile[] locate(String server, String[] poa);

    /// Looks up a POA in order to send a request.
    EndpointProfile[] imrLocateRequest(String server, String[] poa);
} // RepositoryOperations
