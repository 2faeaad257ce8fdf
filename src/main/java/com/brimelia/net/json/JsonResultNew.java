/*
 * Variant of JsonResult that judges errors and token validity by the error record's id instead of
 * the code, with id 3 meaning an invalid token, and lets the error record be serialized.
 */
package com.brimelia.net.json;

import com.alibaba.fastjson.annotation.JSONField;

public class JsonResultNew extends JsonResult {
	@Override
	public int getCode() {
		return super.getCode();
	}


	@Override
	public boolean isError() {
		return getError()!=null && getError().getError_id()!=0;
	}
	
	
	@Override
	public boolean isTokenInvalid() {
		return getError()!=null && getError().getError_id()==3;
	}
	
	@Override
	public void setData(String data) {
		super.setData(data);
	}
	
	@Override
	@JSONField(serialize=true)
	public void setError(BrimeliaError error) {
		super.setError(error);
	}
}
