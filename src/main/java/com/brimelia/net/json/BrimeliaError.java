/*
 * Holds an error record with an id, a user-facing message, a title, a show flag and a reason, as
 * plain getters and setters so a JSON parser can fill it; JsonResult parses it from the "error"
 * key of its data.
 */
package com.brimelia.net.json;

import java.io.Serializable;

public class BrimeliaError implements Serializable{

	/**
	 * An id of 0 means no error: JsonResult.isErrorByApiError and JsonResultNew.isError both
	 * compare it with 0.
	 */
	private int error_id=0;

	/**
	 * 用户看的错误信息
	 */
	private String error_str="好像粗错了";

	private String error_title;

	private int show=0;

	/**
	 * 错误原因
	 */
	private String error_reason;

	/**
	 * Leaves the defaults in place: id 0, show 0, the default message, and a null title and
	 * reason.
	 */
	public BrimeliaError()
	{

	}
	public BrimeliaError(int error_id, String error_str, String error_title, int show, String error_reason)
	{
		this.error_id=error_id;
		this.error_str=error_str;
		this.error_title=error_title;
		this.show=show;
		this.error_reason=error_reason;
	}

	public int getError_id()
	{
		return error_id;
	}

	public String getError_reason()
	{
		return error_reason;
	}

	public String getError_str()
	{
		return error_str;
	}

	public String getError_title()
	{
		return error_title;
	}

	public int getShow()
	{
		return show;
	}

	public void setError_id(int error_id)
	{
		this.error_id=error_id;
	}

	public void setError_reason(String error_reason)
	{
		this.error_reason=error_reason;
	}

	public void setError_str(String error_str)
	{
		this.error_str=error_str;
	}

	public void setError_title(String error_title)
	{
		this.error_title=error_title;
	}

	public void setShow(int show)
	{
		this.show=show;
	}

	@Override
	public String toString()
	{
		return "BrimeliaError [error_id="+error_id+", error_str="+error_str+", error_title="+error_title+", show="+show+", error_reason="+error_reason+"]";
	}

}
