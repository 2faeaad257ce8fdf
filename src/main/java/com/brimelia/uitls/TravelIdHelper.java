/*
 * Turns a trip id into text that can be placed in a link.
 */
package com.brimelia.uitls;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a trip id for the shared link.
 */
public class TravelIdHelper {

    /** The id's UTF-8 bytes in URL-safe Base64 without padding or line breaks. */
    public static String Base64Encode(String travelId) {
        // URL_SAFE writes - and _ instead of + and /, so the result can sit in a link unescaped. A
        // null id throws NullPointerException.
        return Base64.encodeToString(travelId.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
