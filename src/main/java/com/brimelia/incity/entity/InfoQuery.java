/*
 * Carries the city, paging, mode and filter fields of a list request. LoadInfoList overwrites type
 * and dev before serializing it to JSON, so only city_id, mode, pageid, page_count and filter come
 * from the caller.
 */
package com.brimelia.incity.entity;

public class InfoQuery {

	/** 城市ID **/
	private String city_id;

	/** 类型 **/
	private Integer type;
	/** 1android 2自带浏览器 **/
	private Integer dev;
	/** 模式 0全部or 1 部分**/
	private Integer mode;
	/** 页数 **/
	private Integer pageid;
	/** 每页总数据 **/
	private Integer page_count;
	/** route详情过滤风格类型 **/
	private String filter;

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	/**
	 * All numbers are boxed Integer, so any left unset stay null rather than 0.
	 */
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getDev() {
		return dev;
	}

	public void setDev(Integer dev) {
		this.dev = dev;
	}

	public Integer getMode() {
		return mode;
	}

	public void setMode(Integer mode) {
		this.mode = mode;
	}

	public Integer getPageid() {
		return pageid;
	}

	public void setPageid(Integer pageid) {
		this.pageid = pageid;
	}

	public Integer getPage_count() {
		return page_count;
	}

	public void setPage_count(Integer page_count) {
		this.page_count = page_count;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

}
