/*
 * Wraps a response as a numeric code, a raw data string and an error record. Setting the data
 * parses it into a JSONObject kept beside the raw text and, when that object has an "error" key,
 * replaces the error record. isError tests the code, while isErrorByApiError tests the error
 * record's id.
 */
package com.brimelia.net.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class JsonResult implements Serializable{
	private int code=0;
	private String data;
	/**
	 * Left out of serialization, so only the raw data string is written.
	 */
	@JSONField(serialize=false)
	private JSONObject dataJsonObject;
	private BrimeliaError error=new BrimeliaError();
	
	
	public int getCode() {
		return code;
	}
	
	
	public String getData() {
		return data;
	}
	
	public JSONObject getDataAsJsonObject(){
		return dataJsonObject;
	}
	
	public BrimeliaError getError() {
		return error;
	}
	
	public String getErrorMsg(){
		return error == null ? "" : error.getError_str();
	}
	
	public boolean isError()
	{
		return code!=0;
	}
	
	public boolean isErrorByApiError(){
		return error!=null && error.getError_id()!=0;
	}
	
	public boolean isTokenInvalid()
	{
		return code==3;
	}
	

	public void setCode(int code) {
		this.code = code;
	}
	
	public void setData(String data) {
		this.data = data;
		dataJsonObject = JSON.parseObject(data);
		// An "error" object inside data replaces the default BrimeliaError; without that key, the
		// previous error stays.
		if(dataJsonObject !=null && dataJsonObject.containsKey("error")){
			error = JsonUtils.parseObject(dataJsonObject.getString("error"), BrimeliaError.class);
		}
	}
	
	@JSONField(serialize=false)
	public void setError(BrimeliaError error) {
		this.error = error;
	}
	
	public void setMsg(String msg){
		// Writes into whichever error record setData or setError last installed, so error must be
		// non-null here.
		error.setError_str(msg);
	}
}
