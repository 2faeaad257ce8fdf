/*
 * Fluent builder over a HashMap; getMap returns the backing map itself, so later puts also show in
 * it and a repeated key keeps the last value.
 */
package co.brimelia.common.util;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder<K, V> {
    private final Map<K, V> map = new HashMap<>();

    public MapBuilder<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }

    public Map<K, V> getMap() {
        return map;
    }
}
