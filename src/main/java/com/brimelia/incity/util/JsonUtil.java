/*
 * Wraps fastjson parsing so bad input returns null with a printed stack trace instead of throwing.
 * parseJson catches any exception. parseBean and parseList catch only JSONException and skip empty
 * input. parseList also parses only text that starts with [ and ends with ], so "{}" returns null.
 */
package com.brimelia.incity.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JsonUtil {

    public static final JSONObject parseJson(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(json);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    public final static <T> T parseBean(String json, Class<T> tClass) {
        T result = null;
        if (!TextUtils.isEmpty(json))
            try {
                result = JSON.parseObject(json, tClass);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return result;
    }

    public final static <T> List<T> parseList(String json, Class<T> tClass) {

        List<T> t = null;
        try {
            // Example: " [1]" with a leading space fails startsWith and returns null without any
            // parse attempt.
            if (!TextUtils.isEmpty(json) && json.startsWith("[") && json.endsWith("]"))
                t = JSON.parseArray(json, tClass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return t;
    }

    public final static String toJson(Object a) {
        return JSON.toJSONString(a);
    }



}
