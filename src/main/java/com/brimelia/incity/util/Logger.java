/*
 * Writes every message under one tag, log at debug level and error at error level; a null message
 * is written as "null".
 */
package com.brimelia.incity.util;

import android.util.Log;

/**
 * The in-city screens' log.
 */
public class Logger {

    private static final String TAG = "incity";

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
