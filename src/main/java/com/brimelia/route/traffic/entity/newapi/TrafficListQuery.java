/*
 * Describes one client request for a page of traffic options: which traffic entry (tid, id, ridx),
 * who asks (uid), passenger count and the filter to apply. The constructor fills the identifiers
 * and creates a fresh TrafficFilterInQuery with only the departure date set, so every other filter
 * option starts at its default. fastjson annotations keep uid and the city names out of the
 * output, expose hasFilter as "needFilter" and the filter as "filter".
 */
package com.brimelia.route.traffic.entity.newapi;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.uitls.TextHelper;

import java.io.Serializable;

/**
 * 交通机票的请求，包含uid,page，参数 来自客户端
 * 
 */
public class TrafficListQuery implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 交通归入的args,如果是多个交通的话，是交通的一个数据标记
	 */
	private String tid;
	/**
	 * 交通按照筛选条件分别查询，条件的id
	 */
	private String id;

	private String uid;

	private int page;
	/*
	 * 0:不需要筛选 1:需要筛选
	 */
	private int hasFilter = 1;
	/**
	 * 0:不需要验证，1:需要验证
	 */
	private int needVerify = 0;

	/**
	 * The last argument becomes the filter's departure date; page stays 0, hasFilter 1 and
	 * needVerify 0 until their setters are called.
	 */
	public TrafficListQuery(String tid, String uid, int ridx, String id,
			int adults, String firstCityName, String lastCityName, String s) {
		this.uid = uid;
		this.tid = tid;
		this.id = id;
		this.ridx = ridx;
		this.adults = adults;
		this.firstCityName = firstCityName;
		this.lastCityName = lastCityName;
		trafficFilter = new TrafficFilterInQuery();
		trafficFilter.setDeptDate(s);
	}

	public int getAdults() {
		return adults;
	}

	/**
	 * Substitutes "" when TextHelper.isEmptyOrNull reports the name as empty or null, so callers
	 * get a String even before setFirstCityName.
	 */
	@JSONField(serialize = false)
	public String getFirstCityName() {
		return TextHelper.isEmptyOrNull(firstCityName) ? "" : firstCityName;
	}

	/**
	 * Default 1; the setter uses the same "needFilter" key, so the value round-trips under that
	 * name.
	 */
	@JSONField(name = "needFilter")
	public int getHasFilter() {
		return hasFilter;
	}

	public String getId() {
		return id;
	}

	@JSONField(serialize = false)
	public String getLastCityName() {
		return TextHelper.isEmptyOrNull(lastCityName) ? "" : lastCityName;
	}

	public int getNeedVerify() {
		return needVerify;
	}

	public int getPage() {
		return page;
	}

	public int getRidx() {
		return ridx;
	}

	public String getTid() {
		return tid;
	}

	@JSONField(name = "filter")
	public TrafficFilterInQuery getTrafficFilter() {
		return trafficFilter;
	}

	/**
	 * Hidden from output, and setUid is excluded from deserialization, so uid comes only from the
	 * constructor or a direct setUid call.
	 */
	@JSONField(serialize = false)
	public String getUid() {
		return uid;
	}

	public void setAdults(int adults) {
		this.adults = adults;
	}

	@JSONField(deserialize = false)
	public void setFirstCityName(String firstCityName) {
		this.firstCityName = firstCityName;
	}

	@JSONField(name = "needFilter")
	public void setHasFilter(int hasFilter) {
		this.hasFilter = hasFilter;
	}

	public void setId(String id) {
		this.id = id;
	}

	@JSONField(serialize = false)
	public void setLastCityName(String lastCityName) {
		this.lastCityName = lastCityName;
	}

	public void setNeedVerify(int needVerify) {
		this.needVerify = needVerify;
	}

	/**
	 * Replaces the same filter as setTrafficFilter but is excluded from deserialization, so JSON
	 * fills the filter only through setTrafficFilter.
	 */
	@JSONField(deserialize = false)
	public void setOtherParms(TrafficFilterInQuery trafficFilter) {
		this.trafficFilter = trafficFilter;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setRidx(int ridx) {
		this.ridx = ridx;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	/**
	 * Passing null drops the filter built by the constructor, after which getTrafficFilter returns
	 * null.
	 */
	@JSONField(name = "filter")
	public void setTrafficFilter(TrafficFilterInQuery trafficFilter) {
		this.trafficFilter = trafficFilter;
	}

	@JSONField(deserialize = false)
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * 交通所在的Route的index
	 */
	private int ridx;

	/**
	 * 成人数
	 */
	private int adults;

	/***
	 * 出发地名字
	 */
	private String firstCityName;
	/**
	 * 目的地名字
	 */
	private String lastCityName;

	private TrafficFilterInQuery trafficFilter;

}
