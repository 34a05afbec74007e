/*
 * Indexes access-control principals by plain name per kind, and by qualified name, which is the
 * kind prefix plus the name. Users and resources are also kept in insertion-ordered lists. Groups
 * and roles are reachable only through lookup.
 */
package com.quavivex.accesscontrol.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccessControlModel
{
    public AccessControlModel()
    {
        usersByName = new HashMap();
        groupsByName = new HashMap();
        rolesByName = new HashMap();
        resourcesByName = new HashMap();
        principalsByKey = new HashMap();
        users = new ArrayList();
        resources = new ArrayList();
    }

    /**
     * A repeated name replaces the earlier map entries, but the earlier user stays in the users
     * list, so the list can hold both.
     */
    public void addUser(User user)
    {
        usersByName.put(user.getName(), user);
        principalsByKey.put(USER_PREFIX + user.getName(), user);
        users.add(user);
    }

    public void addGroup(Group group)
    {
        groupsByName.put(group.getName(), group);
        principalsByKey.put(GROUP_PREFIX + group.getName(), group);
    }

    public void addRole(Role role)
    {
        rolesByName.put(role.getName(), role);
        principalsByKey.put(ROLE_PREFIX + role.getName(), role);
    }

    public void addResource(Resource resource)
    {
        resourcesByName.put(resource.getName(), resource);
        principalsByKey.put(RESOURCE_PREFIX + resource.getName(), resource);
        resources.add(resource);
    }

    public User getUser(String name)
    {
        return (User)usersByName.get(name);
    }

    public Group getGroup(String name)
    {
        return (Group)groupsByName.get(name);
    }

    public Role getRole(String name)
    {
        return (Role)rolesByName.get(name);
    }

    public Resource getResource(String name)
    {
        return (Resource)resourcesByName.get(name);
    }

    /**
     * The key needs its prefix: a user added as "admin" is found as "user.admin", while a plain
     * "admin" returns null.
     */
    public Principal getPrincipal(String qualifiedName)
    {
        return (Principal)principalsByKey.get(qualifiedName);
    }

    /**
     * Returns the model's own list, so changes made by the caller alter the model.
     */
    public List getUsers()
    {
        return users;
    }

    public List getResources()
    {
        return resources;
    }

    public boolean hasUser(String name)
    {
        return usersByName.containsKey(name);
    }

    public boolean hasResource(String name)
    {
        return resourcesByName.containsKey(name);
    }

    private Map usersByName;
    private Map groupsByName;
    private Map rolesByName;
    private Map resourcesByName;
    private Map principalsByKey;
    private List users;
    private List resources;

    /**
     * These prefixes match the ones User, Group, Role and Resource use for getQualifiedName, so
     * each principal's qualified name is its key here.
     */
    public static final String USER_PREFIX = "user.";
    public static final String GROUP_PREFIX = "group.";
    public static final String ROLE_PREFIX = "role.";
    public static final String RESOURCE_PREFIX = "resource.";
}
