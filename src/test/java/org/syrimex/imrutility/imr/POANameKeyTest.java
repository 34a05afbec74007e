/*
 * Tests POANameKey: turning a ServerName into keys and a key back, the text form of keys, and
 * equality. An implementation name gives one key whose text is the name. A list of POA paths gives
 * one key per path in the same order, each shown as its path with a leading slash. Keys built from
 * the same path are equal with equal hash codes, while a name key differs from a one-element POA
 * key of the same text.
 */
package org.syrimex.imrutility.imr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The keys the Activator files its commands under.
 */
public class POANameKeyTest
{
    @Test
    public void implNameGivesOneKeyAndBack()
    {
        ServerName sname = new ServerName();
        sname.impl("ServerA");

        POANameKey[] keys = POANameKey.serverNameToKeys(sname);

        assertEquals(1, keys.length);
        assertTrue(keys[0].hasImpl());
        assertEquals("ServerA", keys[0].toString());
        ServerName back = keys[0].keyToServerName();
        assertTrue(back.discriminator());
        assertEquals("ServerA", back.impl());
    }

    @Test
    public void poaNamesGiveOneKeyEachAndBack()
    {
        ServerName sname = new ServerName();
        sname.poas(new String[][] { { "outer", "inner" }, { "single" } });

        POANameKey[] keys = POANameKey.serverNameToKeys(sname);

        assertEquals(2, keys.length);
        assertFalse(keys[0].hasImpl());
        assertEquals("/outer/inner", keys[0].toString());
        assertEquals("/single", keys[1].toString());
        // A POA key turns back into a ServerName holding just its own path.
        ServerName back = keys[0].keyToServerName();
        assertFalse(back.discriminator());
        assertArrayEquals(new String[][] { { "outer", "inner" } }, back.poas());
    }

    @Test
    public void keysOfTheSameNameAreEqualAndImplDiffersFromPOA()
    {
        POANameKey poa = new POANameKey(new String[] { "a", "b" });

        assertEquals(poa, new POANameKey(new String[] { "a", "b" }));
        assertEquals(poa.hashCode(), new POANameKey(new String[] { "a", "b" }).hashCode());
        assertEquals(new POANameKey("a"), new POANameKey("a"));
        // "a" as a name and [a] as a POA path are different keys, so an implementation and a POA
        // cannot collide.
        assertNotEquals(new POANameKey("a"), new POANameKey(new String[] { "a" }));
    }
}
