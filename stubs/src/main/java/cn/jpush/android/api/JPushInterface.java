// Stand-in for JPush's JPushInterface (the push SDK is not served): a plain stand-in with no push
// server behind it. It logs the alias and tags it is given (tag "JPushInterface") and answers
// setAliasAndTags with success (code 0) on the main thread, as the SDK calls its callback back.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debug;

    /**
     * Only logs here, whereas JPush's init starts the SDK's push service.
     */
    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void onResume(Context context) {
        if (debug) Log.d(TAG, "resume " + context);
    }

    public static void onPause(Context context) {
        if (debug) Log.d(TAG, "pause " + context);
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        Log.d(TAG, "alias " + alias + " tags " + tags);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
