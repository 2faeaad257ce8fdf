/*
 * Writes one log line at the given priority, tagged with the caller's simple class name.
 */
package com.brimelia.user.util;

import android.util.Log;

/**
 * Logs at the given android.util.Log priority, tagged with the caller's class.
 */
public class MyLog {

	public static void log(int priority, Class<?> caller, String msg) {
		// String.valueOf turns a null message into "null".
		Log.println(priority, caller.getSimpleName(), String.valueOf(msg));
	}
}
