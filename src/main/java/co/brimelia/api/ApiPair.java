/*
 * Holds a fixed key and value. The constructor is private, so EMPTY and BLANK are the only
 * instances the class makes, and they differ by identity only.
 */
package co.brimelia.api;

public final class ApiPair {
    public static final ApiPair EMPTY = new ApiPair("", "");
    public static final ApiPair BLANK = new ApiPair("", "");
    public final String key;
    public final String value;
    private ApiPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
