/*
 * JSON object holding one entry whose value is the given key, serialized as a request query.
 */
package com.brimelia.net;

import com.alibaba.fastjson.JSONObject;

class KeyedJsonObject extends JSONObject {

	private static final long serialVersionUID = 1L;

	final NetworkClient outer;
	final String key;

	KeyedJsonObject(NetworkClient outer, String key) {
		this.outer = outer;
		this.key = key;
		put("", key);
	}

}
