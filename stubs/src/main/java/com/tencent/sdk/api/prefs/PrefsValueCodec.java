// Stand-in for the WeChat SDK's preference value codec (not served): a value travels through the
// provider as a type code and its text.
package com.tencent.sdk.api.prefs;

public final class PrefsValueCodec {
    public static final int TYPE_INT = 1;
    public static final int TYPE_LONG = 2;
    public static final int TYPE_STRING = 3;
    public static final int TYPE_BOOLEAN = 4;
    public static final int TYPE_FLOAT = 5;

    private PrefsValueCodec() {
    }

    public static int typeOf(Object value) {
        if (value instanceof Integer) return TYPE_INT;
        if (value instanceof Long) return TYPE_LONG;
        if (value instanceof Boolean) return TYPE_BOOLEAN;
        if (value instanceof Float) return TYPE_FLOAT;
        return TYPE_STRING;
    }

    public static Object decode(int type, String text) {
        try {
            switch (type) {
                case TYPE_INT: return Integer.valueOf(text);
                case TYPE_LONG: return Long.valueOf(text);
                case TYPE_STRING: return text;
                case TYPE_BOOLEAN: return Boolean.valueOf(text);
                case TYPE_FLOAT: return Float.valueOf(text);
                default: return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
