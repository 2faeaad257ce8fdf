/*
 * Reads the app's channel tag from its own manifest meta-data and returns "" on any miss.
 */
package com.brimelia.uitls;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel, from the manifest's UMENG_CHANNEL meta-data ("" when absent).
 */
public class ChannelUtils {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                // String.valueOf is used because a numeric meta-data value comes back as a number,
                // not a String.
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is of this app's own package; if it fails, the trace is printed and "" is
            // returned.
            e.printStackTrace();
        }
        return "";
    }
}
