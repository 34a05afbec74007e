/*
 * Principal for a protected resource, carrying member names, per-method groups and an integer
 * access level alongside its name and prefixed qualified name.
 */
package com.quavivex.accesscontrol.model;

import java.util.List;

public class Resource
    implements com.quavivex.accesscontrol.model.Principal
{
    /**
     * The loader passes the configured "ala" value as accessLevel and a list of AnonymousGroup
     * objects as methods; both lists are kept as given.
     */
    public Resource(String name, List members, List methods, int accessLevel)
    {
        this.name = name;
        qualifiedName = AccessControlModel.RESOURCE_PREFIX + name;
        this.members = members;
        this.methods = methods;
        this.accessLevel = accessLevel;
    }

    public String getName()
    {
        return name;
    }

    public String getQualifiedName()
    {
        return qualifiedName;
    }

    public List getMembers()
    {
        return members;
    }

    public int getAccessLevel()
    {
        return accessLevel;
    }

    public List getMethods()
    {
        return methods;
    }

    private String name;
    private String qualifiedName;
    private List members;
    private List methods;
    private int accessLevel;
}
