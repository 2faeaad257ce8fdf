/*
 * Each call opens the named preferences file in private mode and reads or writes one key. put
 * picks the typed setter from the value's runtime class and saves with apply.
 */
package com.brimelia.uitls;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in a named preferences file.
 */
public class SharedPrefUtils {

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** Stores a Boolean, Integer, Long, Float or, for anything else, its text. */
    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, file).edit();
        // Anything unmatched, such as a Double or a null, is stored as String.valueOf text, so
        // null is stored as the text null.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, String.valueOf(value));
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after put already sees the value.
        editor.apply();
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        // Reading a key that was stored with another type, for example a Long put here, throws
        // ClassCastException instead of returning defValue.
        return prefs(context, file).getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return prefs(context, file).getBoolean(key, defValue);
    }
}
