/*
 * A JSON object that starts with a "tid" key and also keeps the client and tid it was built with.
 */
package com.brimelia.net;

import com.alibaba.fastjson.JSONObject;

class TidJsonObject extends JSONObject
{

	private static final long serialVersionUID = 1L;

	final NetworkClient request;

	final String tid;

	TidJsonObject(NetworkClient request, String tid)
	{
		super();
		this.request = request;
		this.tid = tid;
		this.put("tid", tid);
	}



}
