/*
 * An unchecked exception that carries only a message.
 */
package com.quavivex.config.tree;

public class ConfigException extends RuntimeException
{
    public ConfigException(String message)
    {
        super(message);
    }
}
