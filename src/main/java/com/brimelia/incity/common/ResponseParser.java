/*
 * Parses response text with JsonUtil and reads one top-level field as text. getData reads the data
 * field, which the route-diff callbacks turn into a RouteDiff.
 */
package com.brimelia.incity.common;

import com.brimelia.incity.util.JsonUtil;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads fields of a response's JSON text.
 */
public class ResponseParser {

    /** The field's value as text, or null when the text is no JSON object or lacks the field. */
    public static String getField(String json, String key) {
        JSONObject obj = JsonUtil.parseJson(json);
        return obj == null ? null : obj.getString(key);
    }

    public static String getData(String json) {
        // Null when the response is not a JSON object or has no data field.
        return getField(json, "data");
    }
}
