/*
 * Parses a decimal integer string and returns the given default for null or empty text or for text
 * Integer.parseInt rejects. For example, "12" gives 12, while "1a" or "99999999999" give the
 * default.
 */
package com.brimelia.common;

import android.text.TextUtils;

public class FormatHelper {

    public final static int safeFormatIntenger(String str, int defaultValue) {
        if (TextUtils.isEmpty(str))
            return defaultValue;
        int number = defaultValue;
        try {
            number = Integer.parseInt(str);
        } catch (NumberFormatException e) {
        }
        return number;
    }
}
