package com.brimelia.uitls;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The device's identity for the settings and welcome screens.
 */
public class DeviceUtils {

    /** The device id, or "" when the phone service or its permission is missing. */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
