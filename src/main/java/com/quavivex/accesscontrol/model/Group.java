/*
 * Named principal with a list of member names, whose qualified name is fixed at construction from
 * the group prefix.
 */
package com.quavivex.accesscontrol.model;

import java.util.List;

public class Group
    implements com.quavivex.accesscontrol.model.Principal
{
    public Group(String name, List members)
    {
        this.name = name;
        // For example, the name "ops" gives "group.ops", the same key AccessControlModel.addGroup
        // stores it under.
        qualifiedName = AccessControlModel.GROUP_PREFIX + name;
        this.members = members;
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

    private String name;
    private String qualifiedName;
    private List members;
}
