/*
 * Holds a user name and a password as plain strings, fixed at construction.
 */
package com.quavivex.corba.security;

public class UsernamePasswordCredential 
{
    private String username;
    private String password;

    public UsernamePasswordCredential(String username, String password)
    {
        this.username = username;
        this.password = password;
    }
    
    public String getUsername ()
    {
        return this.username;
    }
    
    public String getPassword ()
    {
        return this.password;
    }
}
