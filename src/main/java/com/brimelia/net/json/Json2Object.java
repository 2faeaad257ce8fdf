/*
 * Thin static wrappers over fastjson's JSON class. They add no checks, so field mapping and
 * annotations such as JSONField follow fastjson's own rules.
 */
package com.brimelia.net.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Turns the server's JSON text into beans and lists and back.
 */
public class Json2Object {

	public static <T> T createJavaBean(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}

	/**
	 * The text must be a JSON array; each element becomes one bean of clazz.
	 */
	public static <T> List<T> createJavaListBean(String json, Class<T> clazz) {
		return JSON.parseArray(json, clazz);
	}

	public static String createJsonString(Object object) {
		return JSON.toJSONString(object);
	}

	public static JSONObject parseObject(String json) {
		return JSON.parseObject(json);
	}
}
