/*
 * Boolean checks on strings through whole-string regex matches, plus a Luhn checksum for card
 * numbers.
 */
package co.brimelia.common.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegexUtils {

    public static final boolean isPhoneNumber(String input) {
        // Eleven digits starting with 1.
        return matches2("^[1][0-9]{10}$", input);
    }


    /**
     * Compiles the pattern on every call; null input gives false.
     */
    private final static boolean matches2(String pattern, String input) {
        if (TextUtils.isEmpty(pattern) || input == null) {
            return false;
        } else {
            return Pattern.compile(pattern).matcher(input).matches();
        }
    }

    public final static boolean isEmail(String email) {
        return matches2("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*", email);
    }

    public final static boolean isAlphaNumericCode(String input) {
        // 5 to 9 uppercase letters or digits, and the lookahead needs at least one digit, so ABCDE
        // fails and ABC12 passes.
        return matches2("^(?=.*?[0-9])[A-Z0-9]{5,9}$", input);
    }

    /**
     * 验证信用卡号是否有效
     */
    public  static boolean isLuhnValid(String creditCardNumber) {
        // Reversing puts the check digit at index 0, so every odd index is a digit to double; null
        // input throws here.
        String reverse = new StringBuffer(creditCardNumber).reverse().toString();
        int oddSum = 0;
        int evenSum = 0;
        for (int i = 0; i < reverse.length(); i++) {
            int digit = Character.digit(reverse.charAt(i), 10);
            if (i % 2 == 0) {
                oddSum += digit;
            } else {
                evenSum += digit * 2;
                // Doubling 5 to 9 gives 10 to 18, and subtracting 9 equals adding its two digits.
                if (digit >= 5) {
                    evenSum -= 9;
                }
            }
        }
        // Example: "18" reversed is "81", giving 8 + 2 = 10, so it is valid.
        return (oddSum + evenSum) % 10 == 0;
    }

}
