/*
 * Logs at debug or info level under the caller's tag; String.valueOf turns a null message into the
 * text "null".
 */
package com.brimelia.uitls;

import android.util.Log;

/**
 * Debug logging with a caller's tag.
 */
public class LogUtil {

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
