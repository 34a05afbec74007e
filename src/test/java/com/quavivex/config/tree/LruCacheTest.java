package com.quavivex.config.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * LruCache: a full cache makes room by dropping the entry read least often.
 */
public class LruCacheTest
{
    @Test
    public void evictsTheLeastUsedEntry()
    {
        LruCache cache = new LruCache(2);
        cache.put("a", "A");
        cache.put("b", "B");
        // After a is read, b is the one entry not read since it was put, so the third put into the
        // full cache of two drops b.
        cache.get("a");
        cache.put("c", "C");

        assertEquals(2, cache.size());
        assertFalse(cache.containsKey("b"));
        assertTrue(cache.containsKey("a"));
        assertEquals("C", cache.get("c"));
    }
}
