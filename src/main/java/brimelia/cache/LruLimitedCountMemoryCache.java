/*
 * Keeps at most maxSize pairs in memory and evicts the least recently read or written one when a
 * put goes past the limit. The map is an access-ordered LinkedHashMap inside a synchronizedMap, so
 * iteration runs from the longest-unused entry to the newest. removeNext takes the first entry,
 * and keys hands out a copy, so callers iterate without holding the lock.
 */
package brimelia.cache;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A memory cache of at most maxSize entries; adding one more drops the one used longest ago.
 * (The image loader's generic LimitedMemoryCache it was written on is gone from the served
 * library, so it keeps its own count.)
 *
 * @param <K> – Cache key type
 * @param <V> – Cache value type
 */
public class LruLimitedCountMemoryCache<K, V> {

    private static final int INITIAL_CAPACITY = 10;
    private static final float LOAD_FACTOR = 1.1f;

    private final int maxSize;

    /*
	 * 内存中缓存的map
	 */
    private final Map<K, V> lruCache = Collections
            .synchronizedMap(new LinkedHashMap<K, V>(INITIAL_CAPACITY, LOAD_FACTOR, true));

    public LruLimitedCountMemoryCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public boolean put(K key, V value) {
        // Every value weighs 1, so maxSize limits the entry count, not memory.
        if (maxSize <= 0) return false;
        lruCache.put(key, value);
        // A put of an existing key only replaces its value and moves it to the newest end, so only
        // a new key can push the count over the limit. E.g. with maxSize 2, putting a and b,
        // reading a, then putting c evicts b.
        while (lruCache.size() > maxSize) {
            removeNext();
        }
        return true;
    }

    public V get(K key) {
        // Reading refreshes the key's place in access order.
        return lruCache.get(key);
    }

    public void remove(K key) {
        lruCache.remove(key);
    }

    public Collection<K> keys() {
        synchronized (lruCache) {
            return new HashSet<K>(lruCache.keySet());
        }
    }

    public void clear() {
        lruCache.clear();
    }

    protected V removeNext() {
        V mostLongUsedValue = null;
        // Iterating a synchronizedMap needs a manual lock on the map itself. An empty map returns
        // null.
        synchronized (lruCache) {
            Iterator<Map.Entry<K, V>> it = lruCache.entrySet().iterator();
            if (it.hasNext()) {
                Map.Entry<K, V> entry = it.next();
                mostLongUsedValue = entry.getValue();
                it.remove();
            }
        }
        return mostLongUsedValue;
    }
}
