/*
 * Keeps CommandData entries keyed by POANameKey in one raw HashMap. addCommand overwrites any
 * entry whose key is equal, and getCommands returns that same map rather than a copy, so changes
 * made through it alter this state.
 */
package org.syrimex.imrutility.imr.persistence;

import java.io.Serializable;
import java.util.HashMap;

import org.syrimex.imrutility.imr.CommandData;
import org.syrimex.imrutility.imr.POANameKey;

/**
 * The Activator's persistent state: the commands by POANameKey.
 */
public class ActivatorData
    implements Serializable
{
    private final HashMap commands = new HashMap();

    public HashMap getCommands()
    {
        return commands;
    }

    public void addCommand(POANameKey key, CommandData data)
    {
        commands.put(key, data);
    }

    public void removeCommand(POANameKey key)
    {
        commands.remove(key);
    }
}
