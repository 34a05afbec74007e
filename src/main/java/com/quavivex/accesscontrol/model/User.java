/*
 * Principal for a user holding a list of credentials. It has no members, and its qualified name is
 * the user prefix plus the name.
 */
package com.quavivex.accesscontrol.model;

import java.util.ArrayList;
import java.util.List;

public class User
    implements com.quavivex.accesscontrol.model.Principal
{
    public User(String name, List credentials)
    {
        this.name = name;
        qualifiedName = AccessControlModel.USER_PREFIX + name;
        this.credentials = credentials;
    }

    public String getName()
    {
        return name;
    }

    public String getQualifiedName()
    {
        return qualifiedName;
    }

    public List getCredentials()
    {
        return credentials;
    }

    public List getMembers()
    {
        return NO_MEMBERS;
    }

    /**
     * One empty list is shared by every User, so anything added to the list that getMembers
     * returns appears for all users.
     */
    private static final List NO_MEMBERS = new ArrayList();
    private String name;
    private String qualifiedName;
    private List credentials;
}
