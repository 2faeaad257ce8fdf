/*
 * Answers SharedPreferences reads by querying a content provider. Each row holds a key, a type
 * code and a string value, which PrefsValueCodec turns back into a typed object. Every single-key
 * read runs a fresh query through readValue, and only getAll fills the cache map. Every edit()
 * call shares one lazily created ProviderEditor.
 */
package com.tencent.sdk.prefs;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.tencent.sdk.api.prefs.PrefsContract;
import com.tencent.sdk.api.prefs.PrefsValueCodec;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Read-only SharedPreferences view backed by a content provider; writes go through {@link ProviderEditor}.
 */
public final class ProviderSharedPreferences implements
		SharedPreferences
{
	private final String[] columns = new String[]{
			"_id",
			"key",
			"type",
			"value"
		};
	/**
	 * Filled only by getAll and returned directly, so callers hold this same map, which the next
	 * getAll clears and refills.
	 */
	private final HashMap<String, Object> cache = new HashMap<String, Object>();
	private final ContentResolver resolver;
	private ProviderEditor editor = null;

	public ProviderSharedPreferences(Context context) {
		resolver = context.getContentResolver();
	}

	@Override
	public final boolean contains(String key) {
		return (readValue(key) != null);
	}

	@Override
	public final Editor edit() {
		// Created on first use and reused afterwards, so every edit() returns the same editor.
		if (editor == null) {
			editor = new ProviderEditor(resolver);
		}

		return editor;
	}

	@Override
	public final Map<String, ?> getAll() {
		try {
			Cursor cursor = resolver.query(PrefsContract.CONTENT_URI,
					columns, null, null, null);

			// A null cursor yields null rather than the cache. On an exception, the cache is
			// returned as far as it was filled.
			if (cursor == null) {
				return null;
			}

			int keyIndex = cursor.getColumnIndex("key");
			int typeIndex = cursor.getColumnIndex("type");
			int valueIndex = cursor.getColumnIndex("value");

			cache.clear();
			while (cursor.moveToNext()) {
				Object value = PrefsValueCodec.decode(cursor.getInt(typeIndex),
						cursor.getString(valueIndex));
				cache.put(cursor.getString(keyIndex), value);

			}

			cursor.close();

			return cache;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return cache;
	}

	@Override
	public final boolean getBoolean(String key, boolean defValue) {
		Object value = readValue(key);

		// A missing key, or a value of another type such as an Integer read here, yields defValue.
		// No conversion is tried.
		return value == null || !(value instanceof Boolean) ?
				defValue : ((Boolean) value).booleanValue();
	}

	@Override
	public final float getFloat(String key, float defValue) {
		Object value = readValue(key);
		return value == null || !(value instanceof Float) ?
				defValue : ((Float) value).floatValue();
	}

	@Override
	public final int getInt(String key, int defValue) {
		Object value = readValue(key);

		return value == null || !(value instanceof Integer) ?
				defValue : ((Integer) value).intValue();
	}

	@Override
	public final long getLong(String key, long defValue) {
		Object value = readValue(key);

		return value == null || !(value instanceof Long) ?
				defValue : ((Long) value).longValue();
	}

	@Override
	public final String getString(String key, String defValue) {
		Object value = readValue(key);

		return value == null || !(value instanceof String) ? defValue
				: (String) value;
	}

	@Override
	public final void registerOnSharedPreferenceChangeListener(
			OnSharedPreferenceChangeListener listener) {
		// Listeners are not kept, so no change is reported to them.
		return;
	}

	@Override
	public final void unregisterOnSharedPreferenceChangeListener(
			OnSharedPreferenceChangeListener listener) {
		return;
	}

	@Override
	public final Set<String> getStringSet(String key, Set<String> defValues) {
		return null;
	}

	/**
	 * Queries one key as a selection argument and decodes only the first matching row. Returns
	 * null when the provider gives no cursor or no row, or throws. contains relies on that null.
	 */
	private Object readValue(String key) {
		try {
			Cursor cursor = resolver.query(PrefsContract.CONTENT_URI, columns,
					"key = ?", new String[] { key }, null);

			if (cursor == null) return null;

			int typeIndex = cursor.getColumnIndex("type");
			int valueIndex = cursor.getColumnIndex("value");

			Object value = cursor.moveToFirst() ? PrefsValueCodec.decode(
					cursor.getInt(typeIndex), cursor.getString(valueIndex)) : null;

			cursor.close();

			return value;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
