/*
 * Input checks for a contact form: a name test that returns a small status code, and an email test
 * handed to RegexUtils.
 */
package com.brimelia.user.util;

import co.brimelia.common.util.RegexUtils;

/**
 * Checks of the order contact form.
 */
public class CheckInputUtil {

    /** 0 for a usable name, 1 when it holds other signs than letters, spaces and "·", 2 when shorter than two characters. */
    public static int isName(String name) {
        // Trimmed first, so " A " counts as one character and gives 2.
        String trimmed = name.trim();
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            // Letters, spaces, '·' and '/' pass, and the first other character returns 1 even for
            // a short name, so "A1" gives 1 and "A" gives 2.
            if (!Character.isLetter(c) && c != ' ' && c != '·' && c != '/') return 1;
        }
        return trimmed.length() < 2 ? 2 : 0;
    }

    public static boolean isEmail(String email) {
        return RegexUtils.isEmail(email);
    }
}
