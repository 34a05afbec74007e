/*
 * Holds a name and its member names for a group that has no qualified name; asking for one always
 * throws the CORBA NO_IMPLEMENT exception.
 */
package com.quavivex.accesscontrol.model;

import java.util.List;

import org.omg.CORBA.NO_IMPLEMENT;

public class AnonymousGroup
    implements com.quavivex.accesscontrol.model.Principal
{
    public AnonymousGroup(String name, List members)
    {
        this.name = name;
        this.members = members;
    }

    public String getName()
    {
        return name;
    }

    public String getQualifiedName()
    {
        throw new NO_IMPLEMENT();
    }

    public List getMembers()
    {
        return members;
    }

    private String name;
    private List members;
}
