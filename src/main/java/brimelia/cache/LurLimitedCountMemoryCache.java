package brimelia.cache;

import com.nostra13.universalimageloader.cache.memory.LimitedMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @param <K> – Cache key type
 * @param <V> – Cache value type
 */
public class LurLimitedCountMemoryCache<K, V> extends LimitedMemoryCache<K, V> {

    private static final int INITIAL_CAPACITY = 10;
    private static final float LOAD_FACTOR = 1.1f;

    /*
	 * 内存中缓存的map
	 */
    private final Map<K, V> lruCache = Collections
            .synchronizedMap(new LinkedHashMap<K, V>(INITIAL_CAPACITY, LOAD_FACTOR, true));

    public LurLimitedCountMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public boolean put(K key, V value) {
        boolean result = false;
        // Only values the base cache accepted are tracked for eviction.
        if (super.put(key, value)) {
            lruCache.put(key, value);
            result = true;
        }
        return result;
    }

    @Override
    public V get(K key) {
        // The result is discarded. This call only refreshes the key's place in access order.
        lruCache.get(key);
        return super.get(key);
    }

    @Override
    public void remove(K key) {
        lruCache.remove(key);
        super.remove(key);
    }

    @Override
    public void clear() {
        lruCache.clear();
        super.clear();
    }

    @Override
    protected int getSize(V value) {
        // Every value weighs 1, so maxSize limits the entry count, not memory.
        return 1;
    }

    @Override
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

    @Override
    protected Reference<V> createReference(V value) {
        return new WeakReference<V>(value);
    }
}
