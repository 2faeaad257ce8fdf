/*
 * JSON object whose single "pageid" entry holds the given page id, for use as a request query.
 */
package com.brimelia.net;

import com.alibaba.fastjson.JSONObject;

class PageIdObject extends JSONObject {

	private static final long serialVersionUID = 1L;

	final NetworkClient outer;
	final Integer pageId;

	PageIdObject(NetworkClient outer, Integer pageId) {
		this.outer = outer;
		this.pageId = pageId;
		put("pageid", pageId);
	}
	

}
