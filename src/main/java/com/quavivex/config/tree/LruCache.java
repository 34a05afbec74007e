/*
 * Size-bounded HashMap that wraps each value in a CacheEntry with an access count. get raises the
 * count, and when the map is full, put evicts the entry with the lowest count, so frequently read
 * entries are kept rather than recently read ones. A limit of zero means no bound.
 */
package com.quavivex.config.tree;

import java.util.HashMap;
import java.util.Iterator;

public class LruCache extends HashMap
{

    public LruCache(int maxEntries)
    {
        if(maxEntries < 0)
        {
            throw new IllegalArgumentException("maxEntries must be >= 0!");
        } else
        {
            this.maxEntries = maxEntries;
            return;
        }
    }

    public Object get(Object key)
    {
        CacheEntry ce = (CacheEntry)super.get(key);
        if(ce != null)
        {
            ce.accessCount++;
            return ce.value;
        } else
        {
            return null;
        }
    }

    public Object put(Object key, Object value)
    {
        if(maxEntries > 0)
        {
            // Evicts one entry at a time until there is room; for a key already present, put only
            // replaces it and nothing is evicted. Example: with limit 2, a read 3 times and b
            // never read, putting c removes b.
            for(; size() >= maxEntries && !containsKey(key); evictLeastUsed());
        }
        // The new entry starts at count zero, so replacing a value also discards its past reads.
        CacheEntry ce = (CacheEntry)super.put(key, new CacheEntry(key, value));
        if(ce != null)
        {
            return ce.value;
        } else
        {
            return null;
        }
    }

    public Object remove(Object key)
    {
        CacheEntry ce = (CacheEntry)super.remove(key);
        if(ce != null)
        {
            return ce.value;
        } else
        {
            return null;
        }
    }

    public long getAccessCount(Object key)
    {
        CacheEntry ce = (CacheEntry)super.get(key);
        if(ce != null)
        {
            return ce.accessCount;
        } else
        {
            return 0L;
        }
    }

    // Removes the entry with the lowest access count.
    public void evictLeastUsed()
    {
        // Keeps the first entry found with a strictly lower count, so ties go to whichever entry
        // the HashMap iterates first; the map must hold at least one entry.
        long accessCount = Long.MAX_VALUE;
        CacheEntry lruce = null;
        for(Iterator i = values().iterator(); i.hasNext();)
        {
            CacheEntry ce = (CacheEntry)i.next();
            if(ce.accessCount < accessCount)
            {
                accessCount = ce.accessCount;
                lruce = ce;
            }
        }

        super.remove(lruce.key);
    }

    private LruCache()
    {
    }

    private int maxEntries;

    private class CacheEntry
    {

        public Object key;
        public Object value;
        public long accessCount;

        public CacheEntry(Object key, Object value)
        {
            this.key = key;
            this.value = value;
        }
    }

}
