/*
 * Splits a result string on semicolons and keeps the brace-wrapped value of each of three known
 * keys, which the getters return. A null or empty input leaves all three null, and so does a key
 * that never appears.
 */
package com.brimelia.pay.alipay;

import android.text.TextUtils;

/**
 * Reads the result string of an Alipay payment, "resultStatus={..};memo={..};result={..}".
 */
public class PayResultParser {

    private String resultStatus;
    private String memo;
    private String result;

    public PayResultParser(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) return;
        for (String part : rawResult.split(";")) {
            // Unknown parts are ignored, and a later part with the same key overwrites an earlier
            // one. A value holding a ';' is split across parts, so its first piece lacks the
            // closing brace and valueOf gives null.
            if (part.startsWith("resultStatus={")) resultStatus = valueOf(part, "resultStatus");
            if (part.startsWith("memo={")) memo = valueOf(part, "memo");
            if (part.startsWith("result={")) result = valueOf(part, "result");
        }
    }

    private static String valueOf(String content, String key) {
        String prefix = key + "={";
        if (!content.startsWith(prefix) || !content.endsWith("}")) return null;
        // Strips the prefix and the final brace: "memo={ok}" gives "ok", and "memo={}" gives an
        // empty string.
        return content.substring(prefix.length(), content.length() - 1);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
