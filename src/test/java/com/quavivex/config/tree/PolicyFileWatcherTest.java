/*
 * Starts an AccessDecisionPoint on a copy of the example policy with update detection on. It then
 * edits the copy so bob joins the admins group, and waits until bob's shutdown request, refused at
 * first, is granted.
 */
package com.quavivex.config.tree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.syrimex.config.SyriMexConfiguration;

import com.quavivex.corba.security.AccessDecisionPoint;
import com.quavivex.corba.security.UsernamePasswordCredential;

/**
 * With quavivex.sec.configure.detect_updates a changed policy file takes effect.
 */
public class PolicyFileWatcherTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void changedPolicyFileIsPickedUp() throws Exception
    {
        // A temporary copy is edited so the shared example file stays unchanged for other tests.
        File policy = tmp.newFile("policy.conf");
        String text = new String(Files.readAllBytes(Paths.get("examples/security/access_policy.conf")),
                StandardCharsets.UTF_8);
        Files.write(policy.toPath(), text.getBytes(StandardCharsets.UTF_8));
        Properties props = new Properties();
        props.put("quavivex.sec.access_policy_file", policy.getPath());
        props.put("quavivex.sec.configure.detect_updates", "true");
        AccessDecisionPoint adp = new AccessDecisionPoint(SyriMexConfiguration.getConfiguration(props, null, false));
        List bob = new ArrayList();
        bob.add(new UsernamePasswordCredential("bob", "bobpw"));
        assertFalse(adp.checkAccess(bob, "", "shutdown", "IDL:imr/Server:1.0"));

        long modified = policy.lastModified();
        String changed = text.replace("[ \"user.alice\" \"user.sslclient\" ]",
                "[ \"user.alice\" \"user.sslclient\" \"user.bob\" ]");
        // Fails early if the list text was not found, instead of after the five-second wait below.
        assertFalse(changed.equals(text));
        Files.write(policy.toPath(), changed.getBytes(StandardCharsets.UTF_8));
        // Moving the modification time two seconds forward makes the change visible even where the
        // write lands within the old timestamp's resolution.
        policy.setLastModified(modified + 2000);

        long deadline = System.currentTimeMillis() + 5000;
        // Polls every 100 ms for up to five seconds; the check repeats outside the loop so that
        // running out of time fails the test.
        while (!adp.checkAccess(bob, "", "shutdown", "IDL:imr/Server:1.0") && System.currentTimeMillis() < deadline)
        {
            Thread.sleep(100);
        }
        assertTrue(adp.checkAccess(bob, "", "shutdown", "IDL:imr/Server:1.0"));
    }
}
