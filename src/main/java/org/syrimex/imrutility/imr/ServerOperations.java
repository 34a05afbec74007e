package org.syrimex.imrutility.imr;

/**
 * Interface definition: Server.
 */
public interface ServerOperations
{
    /**
     * Attribute ID
     */
    public long id();

    /**
     * Setter for the id attribute; dispatch reads it from the wire as an unsigned 64-bit value.
     */
    public void id(long __arg);

    /**
     * Attribute heartbeat
     */
    public int heartbeat();

    /**
     * Sent as an unsigned 32-bit value, so a Java int here shows values above Integer.MAX_VALUE as
     * negative.
     */
    public void heartbeat(int __arg);

    /**
     * Operation ping
     */
    public void ping(long __arg);

    /**
     * Operation shutdown
     */
    public void shutdown(boolean __arg);
}
