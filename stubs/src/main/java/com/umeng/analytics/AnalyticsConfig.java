// Stand-in for Umeng analytics' AnalyticsConfig (see MobclickAgent): logs the channel the app sets.
package com.umeng.analytics;

import android.util.Log;

public class AnalyticsConfig {
    public static void setChannel(String channel) {
        Log.d("MobclickAgent", "channel " + channel);
    }
}
