/*
 * A JSON object holding the given string as its only entry, with the client and the string also
 * kept as fields.
 */
package com.brimelia.net;

import com.alibaba.fastjson.JSONObject;

class StringQueryObject extends JSONObject {

	private static final long serialVersionUID = 1L;

	final NetworkClient outer;
	final String value;

	StringQueryObject(NetworkClient outer, String value) {
		this.outer = outer;
		this.value = value;
		put("", value);
	}

}
