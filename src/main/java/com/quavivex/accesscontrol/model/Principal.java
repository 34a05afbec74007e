/*
 * Common view of a named entity: its plain name, its qualified name and its member list.
 */
package com.quavivex.accesscontrol.model;

import java.util.List;

public interface Principal
{
    public abstract String getName();

    public abstract String getQualifiedName();

    public abstract List getMembers();
}
