// Stand-in for the WeChat SDK's provider-backed preference editor (not served), which the first
// commit's ProviderSharedPreferences hands out: collects the changes and writes them to the
// provider on commit, one row per key.
package com.tencent.sdk.prefs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.SharedPreferences;

import com.tencent.sdk.api.prefs.PrefsContract;
import com.tencent.sdk.api.prefs.PrefsValueCodec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class ProviderEditor implements SharedPreferences.Editor {
    private final ContentResolver resolver;
    private final Map<String, Object> changes = new HashMap<String, Object>();
    private final Set<String> removed = new HashSet<String>();
    private boolean clear;

    ProviderEditor(ContentResolver resolver) {
        this.resolver = resolver;
    }

    private SharedPreferences.Editor put(String key, Object value) {
        changes.put(key, value);
        removed.remove(key);
        return this;
    }

    @Override public SharedPreferences.Editor putString(String key, String value) { return put(key, value); }
    /**
     * putStringSet ignores its key and set and returns the editor without recording anything, so
     * no string set ever reaches the provider, though the SharedPreferences.Editor contract has
     * the set stored when the edit is committed.
     */
    @Override public SharedPreferences.Editor putStringSet(String key, Set<String> values) { return this; }
    @Override public SharedPreferences.Editor putInt(String key, int value) { return put(key, value); }
    @Override public SharedPreferences.Editor putLong(String key, long value) { return put(key, value); }
    @Override public SharedPreferences.Editor putFloat(String key, float value) { return put(key, value); }
    @Override public SharedPreferences.Editor putBoolean(String key, boolean value) { return put(key, value); }

    @Override
    public SharedPreferences.Editor remove(String key) {
        changes.remove(key);
        removed.add(key);
        return this;
    }

    @Override
    public SharedPreferences.Editor clear() {
        clear = true;
        return this;
    }

    @Override
    public boolean commit() {
        try {
            if (clear) {
                resolver.delete(PrefsContract.CONTENT_URI, null, null);
                clear = false;
            }
            for (String key : removed) {
                resolver.delete(PrefsContract.CONTENT_URI, "key = ?", new String[] {key});
            }
            for (Map.Entry<String, Object> e : changes.entrySet()) {
                ContentValues values = new ContentValues();
                values.put(PrefsContract.KEY, e.getKey());
                values.put(PrefsContract.TYPE, PrefsValueCodec.typeOf(e.getValue()));
                values.put(PrefsContract.VALUE, String.valueOf(e.getValue()));
                resolver.update(PrefsContract.CONTENT_URI, values, "key = ?", new String[] {e.getKey()});
            }
            removed.clear();
            changes.clear();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void apply() {
        // apply here runs the whole provider write on the calling thread and drops commit's
        // result, whereas the SharedPreferences.Editor contract has apply return at once and
        // finish its write in the background.
        commit();
    }
}
