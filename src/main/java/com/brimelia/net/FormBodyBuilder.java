/*
 * Builds an application/x-www-form-urlencoded request body by appending percent-encoded name=value
 * pairs, joined by '&', into an okio Buffer. addParam runs each name and value through
 * percentEncode. A parallel StringBuffer keeps the raw, unencoded text for toString while
 * debugEnabled is set. The builder also remembers the last "token" value so NetworkClient can tell
 * whether a caller already supplied one. toRequestBody turns the accumulated bytes into an OkHttp
 * RequestBody and refuses an empty form.
 */
package com.brimelia.net;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import okio.Buffer;

public final class FormBodyBuilder {
    private static final char[] HEX_DIGITS = new char[] {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final MediaType FORM_MEDIA_TYPE =
            MediaType.parse("application/x-www-form-urlencoded");
    private static boolean debugEnabled = true;
    private final Buffer body = new Buffer();
    private final StringBuffer debugBuilder = new StringBuffer();
    private String type;
    private String token;

    /**
     * Walks code points from pos up to limit. Code points below 0x20, at or above 0x7f, listed in
     * encodeSet, or '%' when not already encoded are written as UTF-8 bytes, each as "%XX" with
     * uppercase hex. Everything else is copied as is. For example 'é' becomes bytes 0xC3 0xA9 and
     * so "%C3%A9", and an unencoded '%' becomes "%25".
     */
    static void percentEncode(Buffer sink, String encoded, int pos, int limit,
                              String encodeSet, boolean alreadyEncoded, boolean plusIsSpace) {
        Buffer writer = null;
        while (pos < limit) {
            final int codePoint = encoded.codePointAt(pos);
            // When the input is already encoded, tab, newline, form feed and carriage return are
            // dropped entirely rather than escaped.
            if (!alreadyEncoded
                    || (codePoint != '\t' && codePoint != '\n' && codePoint != '\f' && codePoint != '\r')) {
                if (plusIsSpace && codePoint == '+') {
                    sink.writeUtf8(alreadyEncoded ? "%20" : "");
                } else if (codePoint < 0x20 || codePoint >= 0x7f
                        || encodeSet.indexOf(codePoint) != -1
                        || (!alreadyEncoded && codePoint == '%')) {
                    // The scratch buffer is created once per call and drained fully for each code
                    // point, so it is empty again before the next one.
                    if (writer == null) {
                        writer = new Buffer();
                    }
                    writer.writeUtf8CodePoint(codePoint);
                    while (!writer.exhausted()) {
                        // Masking with 0xff turns the signed byte into 0..255 before the nibbles
                        // index HEX_DIGITS. For example 0xC3 reads as -61, masks to 195, and gives
                        // high nibble 12 ('C') and low nibble 3 ('3').
                        int b = writer.readByte() & 0xff;
                        sink.writeByte('%');
                        sink.writeByte(HEX_DIGITS[b >> 4 & 0xf]);
                        sink.writeByte(HEX_DIGITS[b & 0xf]);
                    }
                } else {
                    sink.writeUtf8CodePoint(codePoint);
                }
            }
            // Advancing by charCount consumes both chars of a surrogate pair together, so a
            // supplementary code point is encoded once.
            pos += Character.charCount(codePoint);
        }
    }

    /**
     * 添加一个表单参数
     *
     * @param name  名字
     * @param value 值
     * @return 返回本对象
     */
    public FormBodyBuilder addParam(String name, String value) {
        // A separator is written only when a pair already exists, so the first pair has no leading
        // '&'.
        if (body.size() > 0) {
            body.writeByte('&');
            if (debugEnabled)
                debugBuilder.append('&');
        }
        String encName = "";
        String encValue = "";
        percentEncode(body, name, 0, name.length(), encName, false, true);
        body.writeByte('=');
        percentEncode(body, value, 0, value.length(), encValue, false, true);
        if (debugEnabled)
            debugBuilder.append(name).append('=').append(value);
        if (debugEnabled && "type".equals(name))
            this.type = value;
        // Kept so NetworkClient.postFormTracked can skip adding its own token when the caller
        // already set one; a later "token" pair overwrites the earlier value.
        if ("token".equals(name))
            this.token = value;

        return this;
    }

    public String getToken() {
        return token;
    }

    /**
     * Through NetworkClient.postFormTracked this never throws, because that method always adds the
     * shared parameters first.
     */
    public RequestBody toRequestBody() {
        if (body.size() == 0) {
            throw new IllegalStateException("Form encoded body must have at least one part.");
        }
        return RequestBody.create(FORM_MEDIA_TYPE, body.snapshot());
    }

    @Override
    public String toString() {
        // Gives the raw, unencoded pairs while debugEnabled is true, otherwise the default Object
        // text.
        return debugEnabled ? debugBuilder.toString() : super.toString();
    }
}
