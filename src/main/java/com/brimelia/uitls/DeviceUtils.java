/*
 * Reads the phone's device id and fails loudly rather than returning nothing.
 */
package com.brimelia.uitls;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The device's identity for the settings and welcome screens.
 */
public class DeviceUtils {

    /**
     * The device id; throws when it can't be read (no phone service, its permission refused, or a
     * device that gives no id), for the callers to show their permission hint.
     */
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A SecurityException from getDeviceId passes through unchanged.
        String id = tm == null ? null : tm.getDeviceId();
        // isEmpty covers both a null and an "" id, including the null used when no telephony
        // service exists.
        if (TextUtils.isEmpty(id)) {
            throw new IllegalStateException("the device id can't be read");
        }
        return id;
    }
}
