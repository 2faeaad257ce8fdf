/*
 * Parses numbers from strings with a fallback: null or empty input and any NumberFormatException
 * give the default, e.g. parseInt("12x", 0) returns 0 and parseInt("", 5) returns 5.
 */
package com.brimelia.common;

import android.text.TextUtils;

public class ParseUtils {

    public static final double parseDouble(String string, double defValue) {
        try {
            if (!TextUtils.isEmpty(string)) {
                // Double.valueOf ignores leading and trailing whitespace, which Integer.parseInt
                // does not.
                return Double.valueOf(string);
            }
            return defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static final int parseInt(String string, final int defValue){
        try {
            if (!TextUtils.isEmpty(string)) {
                return Integer.parseInt(string);
            }
            return defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

}
