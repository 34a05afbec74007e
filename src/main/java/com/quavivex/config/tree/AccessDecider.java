/*
 * Reloads an access policy from the given file path; PolicyFileWatcher calls it.
 */
package com.quavivex.config.tree;

public interface AccessDecider
{
    public abstract void loadPolicy(String file);
}
