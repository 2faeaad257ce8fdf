/*
 * Static helpers that write a message to the Android log under the fixed tag DebugLog, at error
 * level through e and at debug level through log; a null message prints as "null".
 */
package testmioji;

import android.util.Log;

/**
 * Debug logging under one tag.
 */
public class DebugLog {

	private static final String TAG = "DebugLog";

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
