/*
 * Named principal with member names; its qualified name is the role prefix plus the name, computed
 * once at construction.
 */
package com.quavivex.accesscontrol.model;

import java.util.List;

public class Role
    implements com.quavivex.accesscontrol.model.Principal
{
    public Role(String name, List members)
    {
        this.name = name;
        // For example, "operator" becomes "role.operator", the key AccessControlModel.addRole
        // uses.
        qualifiedName = AccessControlModel.ROLE_PREFIX + name;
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
