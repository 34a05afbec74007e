/*
 * Stands in for the syrimex ORB's implementation repository (a product that cannot be had
 * here): a Repository servant that only logs the pings of the servers; every other
 * operation is NO_IMPLEMENT.
 */
package org.syrimex.imr;

import org.apache.avalon.framework.logger.Jdk14Logger;
import org.apache.avalon.framework.logger.Logger;
import org.omg.CORBA.LongHolder;
import org.omg.CORBA.NO_IMPLEMENT;
import org.syrimex.imrutility.imr.Activator;
import org.syrimex.imrutility.imr.AlivenessPolicy;
import org.syrimex.imrutility.imr.EndpointProfile;
import org.syrimex.imrutility.imr.EndpointProfileSeqHolder;
import org.syrimex.imrutility.imr.ImplInfo;
import org.syrimex.imrutility.imr.Registration;
import org.syrimex.imrutility.imr.Repository;
import org.syrimex.imrutility.imr.RepositoryPOA;
import org.syrimex.imrutility.imr.ServerName;

public class ImplementationRepositoryImpl extends RepositoryPOA {

    private final Logger logger = new Jdk14Logger(java.util.logging.Logger.getLogger("syrimex.imr.standin"));

    public void ping(long id) {
        logger.info("ImR pinged by server " + id);
    }

    public long id() {
        throw new NO_IMPLEMENT();
    }

    public void id(long newId) {
        throw new NO_IMPLEMENT();
    }

    public int heartbeat() {
        throw new NO_IMPLEMENT();
    }

    public void heartbeat(int newHeartbeat) {
        throw new NO_IMPLEMENT();
    }

    public void shutdown(boolean waitForCompletion) {
        throw new NO_IMPLEMENT();
    }

    public AlivenessPolicy aliveness() {
        throw new NO_IMPLEMENT();
    }

    public void aliveness(AlivenessPolicy newVal) {
        throw new NO_IMPLEMENT();
    }

    public void registerPOA(LongHolder id, String[] names, Registration reg, EndpointProfileSeqHolder ret) {
        throw new NO_IMPLEMENT();
    }

    public void deregisterPOA(long id, String[] names) {
        throw new NO_IMPLEMENT();
    }

    public long nextID() {
        throw new NO_IMPLEMENT();
    }

    public void registerIMR(Repository rep) {
        throw new NO_IMPLEMENT();
    }

    public int activeTimeout() {
        throw new NO_IMPLEMENT();
    }

    public void activeTimeout(int newActiveTimeout) {
        throw new NO_IMPLEMENT();
    }

    public boolean checkAlive() {
        throw new NO_IMPLEMENT();
    }

    public void checkAlive(boolean newCheckAlive) {
        throw new NO_IMPLEMENT();
    }

    public boolean allowAuto() {
        throw new NO_IMPLEMENT();
    }

    public void allowAuto(boolean newAllowAuto) {
        throw new NO_IMPLEMENT();
    }

    public void deregisterAll(long id) {
        throw new NO_IMPLEMENT();
    }

    public void addImpl(ImplInfo iInfo, Activator startupLocation) {
        throw new NO_IMPLEMENT();
    }

    public void removeImpl(ServerName name, Activator startupLocation) {
        throw new NO_IMPLEMENT();
    }

    public EndpointProfile[] locate(String server, String[] poa) {
        throw new NO_IMPLEMENT();
    }

    public EndpointProfile[] imrLocateRequest(String server, String[] poa) {
        throw new NO_IMPLEMENT();
    }
}
