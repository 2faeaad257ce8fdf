/*
 * A serializable bean for one search hit; its field names, including the underscored match_cn, map
 * one for one to its getters and setters. The extra getMatchCn reads the same field but is marked
 * not to serialize, so fastjson writes match_cn once, with no added matchCn key, when the hit is
 * turned back into JSON.
 */
package com.brimelia.city.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One city search hit: the city id and names (display, Chinese, English, local), its country,
 * and, for a hit on a sight (source 2), the matched sight's name in both languages.
 */
public class ListData implements Serializable {
	private String cid;
	private String name;
	private String cn;
	private String en;
	private String lname;
	private String country;
	/**
	 * A plain int, 0 until set; apart from the class comment, nothing in this class gives its
	 * values a meaning.
	 */
	private int source;
	private String match;
	private String match_cn;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCn() {
		return cn;
	}

	public void setCn(String cn) {
		this.cn = cn;
	}

	public String getEn() {
		return en;
	}

	public void setEn(String en) {
		this.en = en;
	}

	public String getLname() {
		return lname;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getMatch() {
		return match;
	}

	public void setMatch(String match) {
		this.match = match;
	}

	public String getMatch_cn() {
		return match_cn;
	}

	public void setMatch_cn(String match_cn) {
		this.match_cn = match_cn;
	}

	/** The same value as getMatch_cn, under the name the search result holder reads. */
	@JSONField(serialize = false)
	public String getMatchCn() {
		return match_cn;
	}
}
