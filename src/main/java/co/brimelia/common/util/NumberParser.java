/*
 * Parses text to numbers, returning the given default when parsing fails.
 */
package co.brimelia.common.util;

public class NumberParser {
    public static double parseDouble(final String text, double defaultValue) {
        try {
            // Double.parseDouble throws NullPointerException on null, hence the second catch; it
            // trims whitespace, so " 3.5 " gives 3.5.
            defaultValue = Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            // ignore
        }
        return defaultValue;
    }

    public static int parseInt(final String text, int defaultValue) {
        try {
            // Integer.valueOf reports null as NumberFormatException but does not trim, so " 3"
            // returns the default.
            defaultValue = Integer.valueOf(text);
        } catch (NumberFormatException e) {
            // ignore
        }
        return defaultValue;
    }
}
