/*
 * Collects appended values as text, writing "null" for null values, and get() returns the joined
 * string passed through AppUtils.md5.
 */
package brimelia.cache;

import co.brimelia.common.util2.AppUtils;

public class KeyBuffer {
    private StringBuffer buffer;

    public KeyBuffer() {
        buffer = new StringBuffer();
    }

    public KeyBuffer append(Object object) {
        buffer.append(object != null ? object : "null");
        return this;
    }

    public String get() {
        return AppUtils.md5(buffer.toString());
    }
}
