// Stand-in for a JPush logging helper (not served) that the first commit's imcommands.j calls.
package cn.jpush.proto.common.utils;

import android.util.Log;

public final class b_2 {
    public static void a(String message) {
        Log.w("JPush", message);
    }
}
