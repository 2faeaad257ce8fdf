/*
 * A builder for the attributes of one analytics event: put calls chain, and build returns the
 * collected map.
 */
package co.brimelia.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the key/value attributes of one analytics event.
 */
public class AnalyticsParams {

    private final Map<String, String> params = new HashMap<>();

    public AnalyticsParams put(String key, String value) {
        // A repeated key replaces the earlier value.
        params.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        // Returns the builder's own map rather than a copy, so later put calls also show up in a
        // map that was already returned.
        return params;
    }
}
