/*
 * Writes a message at debug level under the tag LogUtil; String.valueOf turns null into "null".
 */
package testmioji;

import android.util.Log;

/**
 * Debug logging of the app's test builds.
 */
public class LogUtil {

	private static final String TAG = "LogUtil";

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
