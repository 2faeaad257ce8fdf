// Stand-in for the protobuf ByteString that JPush ships shaded (not served): immutable bytes, made
// from and read back as UTF-8 text.
package com.google.protobuf.jpush;

import java.nio.charset.Charset;

public final class ByteString {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFromUtf8(String text) {
        return new ByteString(text.getBytes(UTF_8));
    }

    public String toStringUtf8() {
        return new String(bytes, UTF_8);
    }
}
