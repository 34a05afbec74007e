/*
 * Parses the example policy file and checks the model built from it. It covers the two resources
 * with their access levels, members and per-method groups, the role and group memberships, and one
 * user of each credential kind.
 */
package com.quavivex.accesscontrol.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.quavivex.accesscontrol.model.AccessControlModel;
import com.quavivex.accesscontrol.model.AnonymousGroup;
import com.quavivex.accesscontrol.model.IpRestriction;
import com.quavivex.accesscontrol.model.PasswordCredential;
import com.quavivex.accesscontrol.model.Resource;
import com.quavivex.accesscontrol.model.User;
import com.quavivex.accesscontrol.model.X509Subject;
import com.quavivex.corba.security.auth.DistinguishedName;

/**
 * The access control model built from the example policy file.
 */
public class AccessControlLoaderTest
{
    @Test
    public void buildsTheModelOfTheExamplePolicy() throws Exception
    {
        // The path is relative, so the test must run with the project root as working directory.
        AccessControlModel model = AccessControlLoader.buildModel(
                AccessControlLoader.loadConfig(new File("examples/security/access_policy.conf")));

        assertEquals(2, model.getResources().size());
        Resource server = model.getResource("IDL:imr/Server:1.0");
        assertEquals(0, server.getAccessLevel());
        assertEquals(Arrays.asList("role.operators"), server.getMembers());
        List methods = server.getMethods();
        assertEquals(2, methods.size());
        // Index 1 assumes shutdown is the second method group listed for the interface.
        assertEquals("shutdown", ((AnonymousGroup) methods.get(1)).getName());
        assertEquals(Arrays.asList("group.admins"), ((AnonymousGroup) methods.get(1)).getMembers());
        Resource admin = model.getResource("127.0.0.1:4711/ExampleServer/ExamplePOA/admin");
        assertEquals(7, admin.getAccessLevel());
        assertTrue(admin.getMethods().isEmpty());

        // Members carry a kind prefix such as group. or user., while getGroup and getUser below
        // take the bare name.
        assertEquals(Arrays.asList("group.admins", "user.bob", "user.carol"),
                model.getPrincipal("role.operators").getMembers());
        assertEquals(Arrays.asList("user.alice", "user.sslclient"), model.getGroup("admins").getMembers());

        assertEquals(5, model.getUsers().size());
        // The stored password keeps its sha1: prefix; AccessDecisionPointTest shows the caller
        // must send the plain password, not this text.
        assertEquals("sha1:KXV5lfOmXj1HOy0eE1tRGdIyUHw=",
                ((PasswordCredential) model.getUser("bob").getCredentials().get(0)).getPassword());
        assertTrue(model.getUser("carol").getCredentials().isEmpty());
        assertEquals(new DistinguishedName("CN=client.example,O=Example,C=SE"),
                ((X509Subject) model.getUser("sslclient").getCredentials().get(0)).getSubject());
        // An address credential is a network plus a netmask, so any address whose first octet is
        // 127 falls inside it.
        IpRestriction ip = (IpRestriction) model.getUser("localhost").getCredentials().get(0);
        assertEquals(InetAddress.getByName("127.0.0.0"), ip.getAddress());
        assertEquals(InetAddress.getByName("255.0.0.0"), ip.getNetmask());
    }
}
