/*
 * Keeps text values in a static map for the life of the process, under keys the screens choose.
 * save and get are synchronized on the class, so screens on different threads share one consistent
 * map.
 */
package com.brimelia.incity.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts the in-city screens keep for the life of the process (the trip plan, its utime, cached
 * replies), so a screen that is recreated can read them back.
 */
public class LocalStorage {

    /**
     * Static, so the values outlive any one screen but not the process.
     */
    private static final Map<String, String> values = new HashMap<>();

    public static synchronized void save(String key, String value) {
        values.put(key, value);
    }

    public static synchronized String get(String key) {
        return values.get(key);
    }

    /** The key a cached reply is stored under. */
    public static String keyOf(String body) {
        // A null body maps to reply_0, and any other body is keyed by its hashCode, so equal
        // bodies always share one key.
        return "reply_" + (body == null ? 0 : body.hashCode());
    }
}
