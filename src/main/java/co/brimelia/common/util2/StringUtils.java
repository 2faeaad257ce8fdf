/*
 * Collects the validation rules of the account screens. Several methods are aliases of each other,
 * and the e-mail and phone patterns themselves live in RegexUtils. Only isMobile strips spaces,
 * which makes it the one to use on text from the spaced phone field.
 */
package co.brimelia.common.util2;

import android.text.TextUtils;

import co.brimelia.common.util.RegexUtils;

import com.brimelia.uitls.TextHelper;

/**
 * Input checks of the account screens.
 */
public class StringUtils {

    /**
     * Inclusive bounds, counted in Java chars, used by isValidPassword.
     */
    public static final int PASSWORD_MIN = 6;
    public static final int PASSWORD_MAX = 20;

    public static boolean isEmpty(String text) {
        // True for null as well as for the empty string.
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmail(String text) {
        return RegexUtils.isEmail(text);
    }

    /**
     * The same check as isEmail.
     */
    public static boolean isValidEmail(String text) {
        return RegexUtils.isEmail(text);
    }

    /**
     * A mainland mobile number: 11 digits starting with 1, as typed in the verify field (where
     * PhoneTextWatcher sets the digits apart with spaces; the query sends them without).
     */
    public static boolean isMobile(String text) {
        return RegexUtils.isPhoneNumber(text == null ? null : text.replace(" ", ""));
    }

    /**
     * Unlike isMobile, spaces are kept, so "138 0013 8000" fails here even though isMobile accepts
     * it.
     */
    public static boolean isValidMobile(String text) {
        return RegexUtils.isPhoneNumber(text);
    }

    public static boolean isPhoneNumber(String text) {
        return RegexUtils.isPhoneNumber(text);
    }

    /** A feedback contact: an e-mail address or a mobile number. */
    public static boolean isValidContact(String text) {
        // The e-mail check runs first; only when it fails is the text tried as a mobile number
        // with its spaces removed.
        return isEmail(text) || isMobile(text);
    }

    /** 6 to 20 characters, none of them CJK or a space. */
    public static boolean isValidPassword(String text) {
        // Example: "abc 12345" has 9 chars but contains a space, so it fails; "abc12" fails on
        // length, since 5 is below PASSWORD_MIN.
        return text != null && text.length() >= PASSWORD_MIN && text.length() <= PASSWORD_MAX
                && !TextHelper.containsCjk(text) && text.indexOf(' ') < 0;
    }

    /** A nickname that fits the widest allowed width. */
    public static boolean isValidInput(String text) {
        // Null fails; otherwise the check rests on TextHelper's width measure, not on the
        // character count.
        return text != null && TextHelper.width(text) <= TextHelper.MAX_WIDTH;
    }
}
