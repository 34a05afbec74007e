/*
 * An unchecked exception that carries only a message.
 */
package com.quavivex.config.tree;

public class NotSupportedException extends RuntimeException
{
    public NotSupportedException(String message)
    {
        super(message);
    }
}
