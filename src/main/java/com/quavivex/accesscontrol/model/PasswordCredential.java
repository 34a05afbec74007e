/*
 * Carries one password string as a user credential, stored exactly as given.
 */
package com.quavivex.accesscontrol.model;

public class PasswordCredential
{
    public PasswordCredential(String password)
    {
        this.password = password;
    }

    public String getPassword()
    {
        return password;
    }

    private String password;
}
