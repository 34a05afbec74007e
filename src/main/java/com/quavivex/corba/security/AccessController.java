/*
 * Decides whether a caller may call an operation on a named target, using rules read once from an
 * AccessControlModel. The constructor turns each resource into a ResourcePolicy keyed by resource
 * name. Each ResourcePolicy holds the resource's member set and one TargetEntry per method, and
 * resolveEntities flattens every one of these sets. isAllowed looks up the target's ResourcePolicy
 * and delegates to canAccess. The maps are only filled in the constructor.
 */
package com.quavivex.corba.security;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.avalon.framework.logger.Logger;
import org.syrimex.config.Configuration;

import com.quavivex.accesscontrol.model.AccessControlModel;
import com.quavivex.accesscontrol.model.AnonymousGroup;
import com.quavivex.accesscontrol.model.Principal;
import com.quavivex.accesscontrol.model.Resource;

public class AccessController 
{
    private Logger logger;
    private AccessControlModel policy;
    /**
     * Maps resource name to ResourcePolicy; a repeated resource name replaces the earlier entry.
     */
    private Map resourcePolicies;
    
    public AccessController(AccessControlModel policy, Configuration config)
    {
        this.policy = policy;
        this.logger = config.getNamedLogger("quavivex.sec.access");
        this.resourcePolicies = new HashMap();

        List resources = policy.getResources();
        for (int i = 0; i < resources.size(); i++)
        {
            Resource resource = (Resource)resources.get(i);

            List acl = resource.getMethods();
            Map methods = new HashMap();
            for (int j = 0; j < acl.size(); j++)
            {
                AnonymousGroup anon = (AnonymousGroup)acl.get(j);
                // The method name becomes the operation key that canAccess looks up; if a name
                // repeats within one resource, only the last entry is kept.
                methods.put(anon.getName(),
                        new TargetEntry(anon.getName(),
                                resolveEntities(anon.getMembers())));
            }
            this.resourcePolicies.put(
                    resource.getName(),
                    new ResourcePolicy(
                            resource.getName(),
                            resource.getQualifiedName(),                                    
                            resolveEntities(
                                    resource.getMembers()),
                                            methods,
                                            resource.getAccessLevel()));
        }
    }

    /**
     * Flattens member names through principal memberships, depth first. It keeps the given names
     * and every member found, including principals that had members themselves. Example: [admins],
     * where admins has [alice, ops] and ops has [bob], gives {admins, alice, ops, bob}.
     */
    private Set resolveEntities(List members)
    {
        Set group = new HashSet(members);

        List pending = new ArrayList(members);
        Set processed = new HashSet();

        while (!pending.isEmpty()) 
        {
            String element = (String)pending.remove(pending.size() - 1);
            // processed makes each name expand at most once, so a group that lists itself does not
            // loop.
            if (!processed.contains(element)) 
            {
                processed.add(element); // Simple loop check

                Principal pp = policy.getPrincipal(element);
                if (pp != null) 
                {
                    pending.addAll(pp.getMembers());
                    group.addAll(pp.getMembers());
                } 
                else 
                {
                    // Names the model does not know stay in the set as plain names and are only
                    // logged.
                    if (logger.isDebugEnabled()) 
                    {
                        logger.debug("Failed to resolve entity: >" + element + "<");
                    }
                }                
            }
        }

        return group;
    }

    /**
     * Unknown targets are denied. Otherwise canAccess decides, looking up the caller name in the
     * flattened sets and comparing ala with the resource's access level.
     */
    public boolean isAllowed(String caller, String target, String operation, int ala)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("isAllowed: checking permissions for: " + caller + " on target " + target + " with op " + operation + " and ALA " + ala);
        }
                
        ResourcePolicy policy = (ResourcePolicy)this.resourcePolicies.get(target);
        if (policy != null)
        {
            return policy.canAccess(caller, operation, ala);
        }
        else
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Denying access: resource " + target + " unknown");
            }
            return false;
        }
    }

    /**
     * The inherited name is the map key and the inherited roles are the resource-wide set; name
     * here holds the qualified name.
     */
    private class ResourcePolicy extends TargetEntry
    {
        private String name;
        private Map operations;
        private int accessLevel;

        public ResourcePolicy (String identifier, String name, Set targets, Map operations, int accessLevel)
        {
            super(identifier, targets);

            this.name = name;
            this.operations = operations;
            this.accessLevel = accessLevel;
        }

        public String getResourceName ()
        {
            return this.name;
        }

        /**
         * A method entry replaces the resource-wide set rather than adding to it. Example:
         * accessLevel 2 with ala 1 denies even a listed caller; with ala 3, a caller in the chosen
         * set is allowed.
         */
        public boolean canAccess (String namedGroup, String operation, int ala)
        {
            TargetEntry operationPolicy = (TargetEntry)this.operations.get(operation);

            if (operationPolicy != null)
            {
                if (logger.isDebugEnabled()) 
                {
                    logger.debug("canAccess on " + this.getName() + "#" + operationPolicy.getName());
                }
                return (this.accessLevel <= ala) && (operationPolicy.hasRole(namedGroup));
            }
            else
            {
                if (logger.isDebugEnabled()) 
                {
                    logger.debug("canAccess on " + this.getName());
                }
                return (this.accessLevel <= ala) && (this.hasRole(namedGroup));
            }
        }
    }

    private class TargetEntry
    {
        private String name;
        private Set roles;

        public TargetEntry (String name, Set roles)
        {
            this.name = name;
            this.roles = roles;
        }

        public String getName ()
        {
            return this.name;
        }

        public boolean hasRole (String name) 
        {
            return this.roles.contains(name);
        }
    }
}
