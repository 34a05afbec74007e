/*
 * Tests the generated client stubs for Server, Registry, Repository and RepositoryAdmin by calling
 * them over IIOP between two JacORB ORBs in one JVM. One Recorder servant sits behind both a
 * ServerPOATie and a RepositoryAdminPOATie. The client ORB parses the server ORB's IOR strings,
 * and each test asserts that the narrowed object is the generated stub class. Each recorded
 * operation writes a line to the servant's last field, which the tests compare to show that
 * arguments arrived intact. Return values and out parameters are checked on the way back.
 * assertRaises makes the servant throw a chosen user exception so that each declared exception is
 * shown to arrive as its own type.
 */
package org.syrimex.imrutility.imr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.LongHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.UserException;
import org.omg.IOP.TaggedComponent;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Each client stub against its skeleton, over IIOP between two ORBs in this JVM:
 * a recording servant behind ServerPOATie and RepositoryAdminPOATie.
 */
public class StubsTest
{
    /**
     * Needs all 64 bits of a long: 1L << 40 is 1099511627776, so BIG is 1099511627779.
     */
    private static final long BIG = (1L << 40) + 3;

    private static ORB serverOrb;

    private static ORB clientOrb;

    private static Recorder servant;

    private static org.omg.CORBA.Object serverRef;

    private static org.omg.CORBA.Object adminRef;

    @BeforeClass
    public static void serve() throws Exception
    {
        Properties props = new Properties();
        props.put("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        // A reply wait limit for both ORBs, so a call that never gets a reply fails before the
        // test timeout.
        props.put("jacorb.connection.client.pending_reply_timeout", "20000");
        serverOrb = ORB.init(new String[0], props);
        clientOrb = ORB.init(new String[0], props);
        POA poa = POAHelper.narrow(serverOrb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        servant = new Recorder();
        // server keeps the servant's own Server reference for ServerInfo results; serverRef is the
        // same object parsed by the client ORB.
        servant.server = ServerHelper.narrow(poa.servant_to_reference(new ServerPOATie(servant)));
        serverRef = clientOrb.string_to_object(serverOrb.object_to_string(servant.server));
        // One RepositoryAdmin object backs the Registry, Repository and RepositoryAdmin tests,
        // each narrowing this reference to its own interface.
        adminRef = clientOrb.string_to_object(
                serverOrb.object_to_string(poa.servant_to_reference(new RepositoryAdminPOATie(servant))));
    }

    @AfterClass
    public static void stop()
    {
        // true waits for requests in progress to finish.
        clientOrb.shutdown(true);
        serverOrb.shutdown(true);
    }

    @Test(timeout = 60000)
    public void serverStub()
    {
        Server server = ServerHelper.narrow(serverRef);
        // Shows the calls below really go through the generated stub.
        assertSame(_ServerStub.class, server.getClass());

        server.id(BIG);
        assertEquals(BIG, server.id());
        server.heartbeat(70000);
        assertEquals(70000, server.heartbeat());
        server.ping(BIG + 1);
        assertEquals("ping " + (BIG + 1), servant.last);
        // The servant only records the flag; nothing is shut down.
        server.shutdown(true);
        assertEquals("shutdown true", servant.last);
    }

    @Test(timeout = 60000)
    public void registryStub() throws Exception
    {
        final Registry registry = RegistryHelper.narrow(adminRef);
        assertSame(_RegistryStub.class, registry.getClass());

        registry.aliveness(AlivenessPolicy.ON_EXPIRY);
        assertSame(AlivenessPolicy.ON_EXPIRY, registry.aliveness());
        // The servant always returns BIG + 7.
        assertEquals(BIG + 7, registry.nextID());

        // id is an in-out holder: the servant records BIG and adds one, so BIG + 1 coming back
        // shows the value went both ways; ret is filled on return.
        final LongHolder id = new LongHolder(BIG);
        final Registration reg = new Registration();
        reg.reg(new RegistrationInfo("srv", new EndpointProfile[] { Recorder.profile() }, null));
        final EndpointProfileSeqHolder ret = new EndpointProfileSeqHolder();
        registry.registerPOA(id, new String[] { "a", "b" }, reg, ret);
        // Expected text: id, names, implementation name, endpoint count and the first endpoint's
        // address bytes, taken from Recorder.profile.
        assertEquals("registerPOA " + BIG + " [a, b] srv 1 [9, 8]", servant.last);
        assertEquals(BIG + 1, id.value);
        assertProfile(ret.value);

        registry.deregisterPOA(BIG, new String[] { "c" });
        assertEquals("deregisterPOA " + BIG + " [c]", servant.last);

        // Reused with different exceptions; the servant raises before changing anything, so these
        // calls leave id and last as they were.
        final Call register = () -> registry.registerPOA(id, new String[] { "a" }, reg, ret);
        assertRaises(new ImplActive(), register);
        // Both calls must raise NotFound.
        assertRaises(new NotFound(), register, () -> registry.deregisterPOA(1, new String[] { "c" }));
        // The name inside the exception arrives intact, not only its type.
        AlreadyRegistered raised = (AlreadyRegistered) assertRaises(new AlreadyRegistered(impl("dup")), register);
        assertEquals("dup", raised.name.impl());
    }

    @Test(timeout = 60000)
    public void repositoryStub() throws Exception
    {
        final Repository repository = RepositoryHelper.narrow(adminRef);
        assertSame(_RepositoryStub.class, repository.getClass());

        repository.activeTimeout(70001);
        assertEquals(70001, repository.activeTimeout());
        repository.checkAlive(true);
        assertTrue(repository.checkAlive());
        repository.allowAuto(true);
        assertTrue(repository.allowAuto());

        repository.deregisterAll(BIG);
        assertEquals("deregisterAll " + BIG, servant.last);
        // LIFO and AUTO_START appear as 3 and 3 in the expected addImpl text, their value()
        // results.
        final ImplInfo info = new ImplInfo(impl("srv"), true, LoadBalancingPolicy.LIFO, ActivationMode.AUTO_START);
        // A null Activator arrives as null and is recorded as such.
        repository.addImpl(info, null);
        assertEquals("addImpl srv true 3 3 null", servant.last);
        final ServerName poas = new ServerName();
        poas.poas(new String[][] { { "a", "b" } });
        repository.removeImpl(poas, null);
        assertEquals("removeImpl [[a, b]] null", servant.last);
        assertProfile(repository.locate("srv", new String[] { "a" }));
        assertEquals("locate srv [a]", servant.last);
        assertProfile(repository.imrLocateRequest("srv2", new String[] { "b", "c" }));
        assertEquals("imrLocateRequest srv2 [b, c]", servant.last);
        // The stub itself is passed as the argument; "ref" shows a non-null reference arrived.
        repository.registerIMR(repository);
        assertEquals("registerIMR ref", servant.last);

        // With fail set to NotFound, removeImpl's ImplActive check does not match, so its NotFound
        // check throws.
        assertRaises(new NotFound(), () -> repository.deregisterAll(1), () -> repository.removeImpl(poas, null));
        assertRaises(new ImplActive(), () -> repository.removeImpl(poas, null));
        assertRaises(new AlreadyRegistered(impl("srv")), () -> repository.addImpl(info, null));
    }

    @Test(timeout = 60000)
    public void repositoryAdminStub() throws Exception
    {
        final RepositoryAdmin admin = RepositoryAdminHelper.narrow(adminRef);
        assertSame(_RepositoryAdminStub.class, admin.getClass());

        // listAllImpls ignores fail and last; its one fixed entry shows a struct with enums
        // arriving intact.
        ImplInfo[] impls = admin.listAllImpls();
        assertEquals(1, impls.length);
        assertEquals("srv", impls[0].name.impl());
        assertTrue(impls[0].multiples);
        assertSame(LoadBalancingPolicy.LIFO, impls[0].lbPolicy);
        assertSame(ActivationMode.AUTO_START, impls[0].activation);

        ServerInfo[] servers = admin.listServers(impl("pattern"));
        assertEquals("listServers pattern", servant.last);
        assertEquals(1, servers.length);
        assertEquals(BIG, servers[0].id);
        assertSame(ServerState.INACTIVE, servers[0].state);
        // srv is the Server reference kept at setup, checked only for arriving non-null.
        assertNotNull(servers[0].srv);

        POAInfo[] poas = admin.listPOAs(BIG);
        assertEquals("listPOAs " + BIG, servant.last);
        assertEquals(2, poas.length);
        // The second entry is checked, so the order of the array is kept.
        assertEquals("/a/b", poas[1].name);
        assertSame(LoadBalancingPolicy.FIFO, poas[1].lbPolicy);

        assertEquals(1, admin.listActivators().length);
        assertEquals("listActivators", servant.last);

        assertRaises(new NotFound(), () -> admin.listServers(impl("x")), () -> admin.listPOAs(1));
    }

    /**
     * Matches Recorder.profile field by field: tag 0, encapsulation 1, address bytes 9, 8, and one
     * tagged component with tag 5 and data 7.
     */
    private static void assertProfile(EndpointProfile[] profiles)
    {
        assertEquals(1, profiles.length);
        assertEquals(0, profiles[0].tag);
        assertEquals(1, profiles[0].encapsulation);
        assertArrayEquals(new byte[] { 9, 8 }, profiles[0].addressProfile);
        assertEquals(5, profiles[0].taggedComponents[0].tag);
        assertArrayEquals(new byte[] { 7 }, profiles[0].taggedComponents[0].component_data);
    }

    private static ServerName impl(String name)
    {
        ServerName sname = new ServerName();
        sname.impl(name);
        return sname;
    }

    /**
     * Like Runnable, but may throw the checked user exceptions under test.
     */
    private interface Call
    {
        void run() throws Exception;
    }

    /** Each call must raise the servant's exception e, as e's own type; returns the last one raised. */
    private static UserException assertRaises(UserException e, Call... calls) throws Exception
    {
        UserException raised = null;
        // Set before any call and cleared in finally, so a failing assert cannot leave the servant
        // throwing in later tests.
        servant.fail = e;
        try
        {
            for (Call call : calls)
            {
                try
                {
                    call.run();
                    // fail throws an AssertionError, which is not a UserException, so it escapes
                    // the catch below.
                    fail("no " + e.getClass().getSimpleName());
                }
                catch (UserException got)
                {
                    // Comparing classes checks the exact type, so a subclass or another user
                    // exception fails.
                    assertSame(e.getClass(), got.getClass());
                    raised = got;
                }
            }
        }
        finally
        {
            servant.fail = null;
        }
        return raised;
    }

    /** Records each call as a line of text, keeps attributes, returns fixed values or throws fail. */
    private static class Recorder implements RepositoryAdminOperations
    {
        /**
         * volatile because servant methods run on the server ORB's threads while the test thread
         * sets fail and reads last.
         */
        volatile String last;

        volatile UserException fail;

        /**
         * Set once at setup and handed out in ServerInfo results.
         */
        Server server;

        private long id;

        private int heartbeat;

        private int activeTimeout;

        private boolean checkAlive;

        private boolean allowAuto;

        private AlivenessPolicy aliveness;

        /**
         * Built anew each call with fixed contents that assertProfile checks.
         */
        static EndpointProfile profile()
        {
            return new EndpointProfile(0, (short) 1, new byte[] { 9, 8 },
                    new TaggedComponent[] { new TaggedComponent(5, new byte[] { 7 }) });
        }

        /**
         * Throws fail only when it is an instance of type, so an operation throws only exceptions
         * it declares; with fail null, isInstance is false and nothing is thrown.
         */
        private <T extends UserException> void raise(Class<T> type) throws T
        {
            if (type.isInstance(fail))
            {
                throw type.cast(fail);
            }
        }

        private static String text(ServerName name)
        {
            // An implementation name as itself, POA paths as nested lists, e.g. [[a, b]].
            return name.discriminator() ? name.impl() : Arrays.deepToString(name.poas());
        }

        public long id() { return id; }

        public void id(long arg) { id = arg; }

        public int heartbeat() { return heartbeat; }

        public void heartbeat(int arg) { heartbeat = arg; }

        public void ping(long arg) { last = "ping " + arg; }

        public void shutdown(boolean arg) { last = "shutdown " + arg; }

        public AlivenessPolicy aliveness() { return aliveness; }

        public void aliveness(AlivenessPolicy arg) { aliveness = arg; }

        public void registerPOA(LongHolder id, String[] names, Registration reg, EndpointProfileSeqHolder ret)
            throws ImplActive, NotFound, AlreadyRegistered
        {
            // All raise checks come before any change, so a raised call leaves last and the
            // holders untouched.
            raise(ImplActive.class);
            raise(NotFound.class);
            raise(AlreadyRegistered.class);
            EndpointProfile[] endpoints = reg.reg().endpoints;
            last = "registerPOA " + id.value + " " + Arrays.toString(names) + " " + reg.reg().impl + " "
                    + endpoints.length + " " + Arrays.toString(endpoints[0].addressProfile);
            // Incremented after recording, so last shows the value the client sent.
            id.value++;
            ret.value = new EndpointProfile[] { profile() };
        }

        public void deregisterPOA(long id, String[] names) throws NotFound
        {
            raise(NotFound.class);
            last = "deregisterPOA " + id + " " + Arrays.toString(names);
        }

        public long nextID() { return BIG + 7; }

        public int activeTimeout() { return activeTimeout; }

        public void activeTimeout(int arg) { activeTimeout = arg; }

        public boolean checkAlive() { return checkAlive; }

        public void checkAlive(boolean arg) { checkAlive = arg; }

        public boolean allowAuto() { return allowAuto; }

        public void allowAuto(boolean arg) { allowAuto = arg; }

        public void deregisterAll(long id) throws NotFound
        {
            raise(NotFound.class);
            last = "deregisterAll " + id;
        }

        public void addImpl(ImplInfo info, Activator location) throws AlreadyRegistered
        {
            raise(AlreadyRegistered.class);
            last = "addImpl " + text(info.name) + " " + info.multiples + " " + info.lbPolicy.value() + " "
                    + info.activation.value() + " " + location;
        }

        public void removeImpl(ServerName name, Activator location) throws ImplActive, NotFound
        {
            raise(ImplActive.class);
            raise(NotFound.class);
            last = "removeImpl " + text(name) + " " + location;
        }

        public EndpointProfile[] locate(String server, String[] poa)
        {
            last = "locate " + server + " " + Arrays.toString(poa);
            return new EndpointProfile[] { profile() };
        }

        public EndpointProfile[] imrLocateRequest(String server, String[] poa)
        {
            last = "imrLocateRequest " + server + " " + Arrays.toString(poa);
            return new EndpointProfile[] { profile() };
        }

        public void registerIMR(Repository rep) { last = "registerIMR " + (rep == null ? "nil" : "ref"); }

        public ImplInfo[] listAllImpls()
        {
            ServerName name = new ServerName();
            name.impl("srv");
            return new ImplInfo[] { new ImplInfo(name, true, LoadBalancingPolicy.LIFO, ActivationMode.AUTO_START) };
        }

        public ServerInfo[] listServers(ServerName pattern) throws NotFound
        {
            raise(NotFound.class);
            last = "listServers " + text(pattern);
            return new ServerInfo[] { new ServerInfo(BIG, ServerState.INACTIVE, server) };
        }

        public POAInfo[] listPOAs(long implId) throws NotFound
        {
            raise(NotFound.class);
            last = "listPOAs " + implId;
            return new POAInfo[] { new POAInfo("/c", LoadBalancingPolicy.RANDOM),
                    new POAInfo("/a/b", LoadBalancingPolicy.FIFO) };
        }

        public ServerInfo[] listActivators()
        {
            last = "listActivators";
            return new ServerInfo[] { new ServerInfo(1, ServerState.ACTIVE, server) };
        }
    }
}
