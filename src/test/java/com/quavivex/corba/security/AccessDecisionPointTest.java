/*
 * Checks AccessDecisionPoint.checkAccess against the example policy, or against a copy with
 * localhost added to the operators. Its arguments, as used here, are the caller's credentials, an
 * object instance key (empty for none), the operation and the interface id. The tests cover
 * address ranges, plain and sha1 passwords, certificate subjects, asserted identities, per-method
 * members, instance resources and unknown targets.
 */
package com.quavivex.corba.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.syrimex.config.SyriMexConfiguration;

/**
 * AccessDecisionPoint.checkAccess against the example policy (see its top comment).
 */
public class AccessDecisionPointTest
{
    private static final String POLICY = "examples/security/access_policy.conf";
    private static final String SERVER = "IDL:imr/Server:1.0";
    private static final String ADMIN = "127.0.0.1:4711/ExampleServer/ExamplePOA/admin";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds a decision point from a configuration holding just the policy path.
     */
    private static AccessDecisionPoint decisionPoint(String file)
    {
        Properties props = new Properties();
        props.put("quavivex.sec.access_policy_file", file);
        return new AccessDecisionPoint(SyriMexConfiguration.getConfiguration(props, null, false));
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the arguments; no arguments gives an empty
     * list, a caller with no credentials.
     */
    private static List creds(Object... credentials)
    {
        return Arrays.asList(credentials);
    }

    private static InetAddressCredential ip(String address) throws Exception
    {
        return new InetAddressCredential(InetAddress.getByName(address));
    }

    /**
     * Loads a PKCS12 key store and returns the chain under the alias. A missing alias makes
     * getCertificateChain return null, and Arrays.copyOf fails if any entry is not an
     * X509Certificate.
     */
    private static CertificateChainCredential chain(String file, String alias) throws Exception
    {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        FileInputStream in = new FileInputStream(file);
        try
        {
            ks.load(in, "changeit".toCharArray());
        }
        finally
        {
            in.close();
        }
        Certificate[] certs = ks.getCertificateChain(alias);
        return new CertificateChainCredential(Arrays.copyOf(certs, certs.length, X509Certificate[].class));
    }

    @Test
    public void ipAddressInRangeIsRecognised() throws Exception
    {
        // the example with user localhost among the operators
        String text = new String(Files.readAllBytes(Paths.get(POLICY)), StandardCharsets.UTF_8);
        File policy = tmp.newFile("policy.conf");
        // Inserts user.localhost after user.carol, so the operators role also takes the localhost
        // user and its address range.
        Files.write(policy.toPath(),
                text.replace("\"user.carol\" ]", "\"user.carol\" \"user.localhost\" ]").getBytes(StandardCharsets.UTF_8));
        AccessDecisionPoint adp = decisionPoint(policy.getPath());

        assertTrue(adp.checkAccess(creds(ip("127.0.0.1")), "", "id", SERVER));
        assertTrue(adp.checkAccess(creds(ip("127.200.3.4")), "", "id", SERVER));
        assertFalse(adp.checkAccess(creds(ip("128.0.0.1")), "", "id", SERVER));
        assertFalse(adp.checkAccess(creds(ip("10.0.0.1")), "", "id", SERVER));
    }

    @Test
    public void passwordsArePlainOrSha1() throws Exception
    {
        AccessDecisionPoint adp = decisionPoint(POLICY);

        assertTrue(adp.checkAccess(creds(new UsernamePasswordCredential("alice", "alicepw")), "", "id", SERVER));
        assertFalse(adp.checkAccess(creds(new UsernamePasswordCredential("alice", "bobpw")), "", "id", SERVER));
        // bob's password is stored as a sha1 hash. The plain password passes, but sending the
        // stored hash text itself fails, so the hash is taken of what the caller sends.
        assertTrue(adp.checkAccess(creds(new UsernamePasswordCredential("bob", "bobpw")), "", "id", SERVER));
        assertFalse(adp.checkAccess(creds(new UsernamePasswordCredential("bob", "KXX8iiLfSa0ITr0qF2nFPvUfMCc=")), "", "id", SERVER));
        assertFalse(adp.checkAccess(creds(new UsernamePasswordCredential("bob", "alicepw")), "", "id", SERVER));
    }

    @Test
    public void certificateSubjectIdentifiesTheCaller() throws Exception
    {
        AccessDecisionPoint adp = decisionPoint(POLICY);

        // The client certificate's subject names the sslclient user, an admin; the server
        // certificate's subject matches no user allowed to shut down.
        assertTrue(adp.checkAccess(creds(chain("examples/security/client.p12", "client")), "", "shutdown", SERVER));
        assertFalse(adp.checkAccess(creds(chain("examples/security/server.p12", "server")), "", "shutdown", SERVER));
    }

    @Test
    public void assertedIdentityReplacesTheIdsOfACertificateCaller() throws Exception
    {
        AccessDecisionPoint adp = decisionPoint(POLICY);
        AssertedIdentityCredential carol = new AssertedIdentityCredential("carol");
        CertificateChainCredential sslclient = chain("examples/security/client.p12", "client");

        // With a certificate and an asserted identity, the request is judged as carol, an
        // operator: id passes, and shutdown fails although sslclient could call it.
        assertTrue(adp.checkAccess(creds(sslclient, carol), "", "id", SERVER));
        // sslclient may shut down, carol may not
        assertFalse(adp.checkAccess(creds(sslclient, carol), "", "shutdown", SERVER));
        // Without a certificate caller the asserted identity is not accepted.
        assertFalse(adp.checkAccess(creds(carol), "", "id", SERVER));
        // a caller known by its address or password may not assert identities
        assertFalse(adp.checkAccess(creds(ip("127.0.0.1"), carol), "", "id", SERVER));
        assertFalse(adp.checkAccess(creds(new UsernamePasswordCredential("alice", "alicepw"), carol), "", "shutdown", SERVER));
    }

    @Test
    public void methodsHaveMembersOfTheirOwn() throws Exception
    {
        AccessDecisionPoint adp = decisionPoint(POLICY);
        List bob = creds(new UsernamePasswordCredential("bob", "bobpw"));

        // ping is open even to a caller with no credentials, id needs an operator, and shutdown
        // needs the admins group.
        assertTrue(adp.checkAccess(creds(), "", "ping", SERVER));
        assertFalse(adp.checkAccess(creds(), "", "id", SERVER));
        assertTrue(adp.checkAccess(bob, "", "id", SERVER));
        assertFalse(adp.checkAccess(bob, "", "shutdown", SERVER));
        assertTrue(adp.checkAccess(creds(new UsernamePasswordCredential("alice", "alicepw")), "", "shutdown", SERVER));
    }

    @Test
    public void accessLevelOfTheInstanceIsRequired() throws Exception
    {
        AccessDecisionPoint adp = decisionPoint(POLICY);
        List alice = creds(new UsernamePasswordCredential("alice", "alicepw"));

        // the instance resource is tried before the interface, which alice may call
        assertTrue(adp.checkAccess(creds(chain("examples/security/client.p12", "client")), ADMIN, "id", SERVER));
        // alice is refused on the admin instance although the interface admits her. An instance
        // not listed in the policy leaves the decision to the interface.
        assertFalse(adp.checkAccess(alice, ADMIN, "id", SERVER));
        assertTrue(adp.checkAccess(alice, "127.0.0.1:4711/ExampleServer/ExamplePOA/other", "id", SERVER));
    }

    @Test
    public void unknownTargetIsRefused() throws Exception
    {
        AccessDecisionPoint adp = decisionPoint(POLICY);

        // Neither the instance nor the interface appears in the policy, so even an admin is
        // refused.
        assertFalse(adp.checkAccess(creds(new UsernamePasswordCredential("alice", "alicepw")),
                "127.0.0.1:1/Other", "ping", "IDL:Other:1.0"));
    }
}
