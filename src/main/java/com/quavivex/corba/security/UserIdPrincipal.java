package com.quavivex.corba.security;

import java.security.Principal;

/**
 * A principal identified only by a user id string. equals and hashCode both use that id, so equal
 * principals hash alike.
 */
public class UserIdPrincipal implements Principal
{
    private String userId = null;

    public UserIdPrincipal( String userId)
    {
        // equals and hashCode dereference the id, so null is rejected here.
        if ( null == userId )
        {
            throw new IllegalArgumentException
                ("\"userId\" argument must not be null");
        }
        this.userId = userId;
    }

    /**
     *  Compares the specified object with this <code>Principal</code>
     *  for equality.  Returns true if the given object is a
     *  <code>UserIdPrincipal</code> containing the same userid as this
     *  object.
     *
     *  @param obj the object to be compared for equality with this 
     *  <code>Principal</code>
     */
    public boolean equals(Object obj)
    {
        return (obj instanceof UserIdPrincipal && 
                this.userId.equals(((UserIdPrincipal) obj).userId));
    }

    /**
     *  Returns a hash code for this <code>Principal</code>.
     *  The hash number is the userId ID hash number.
     *  @return a hash code for this <code>Principal</code>
     */
    public int hashCode()
    {
        return userId.hashCode();
    }

    public String getName()
    {
        return userId;
    }

    public String toString()
    {
        return "UserIdPrincipal >" + userId + "<";
    }
}
