/*
 * Pairs a rule tag with its detail text, one per key of a parsed change_ticket array in
 * RecommdRoom. The static tagMap maps each of the nine tag constants to a Chinese display label,
 * and getTagName looks the instance's tag up there.
 */
package com.brimelia.verification.entity;

import java.io.Serializable;
import java.util.HashMap;

public class FormatChangeInfo implements Serializable {
	private String tag;
	private String detail;

	public FormatChangeInfo(String tag, String detail) {
		super();
		this.tag = tag;
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}

	public String getTag() {
		return tag;
	}

	public String getTagName() {
		// Returns null for a tag that is not one of the nine mapped keys, including a null tag.
		return tagMap.get(tag);
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * The anonymous subclass fills the map in its instance initializer; the tag constants below
	 * are compile-time String constants and get inlined, so declaring them after this map does not
	 * leave null keys.
	 */
	public static final HashMap<String, String> tagMap = new HashMap<String, String>() {
		{
			put(tag_res_free, "到店付款");
			put(tag_res_change, "立即付款");
			put(tag_free, "免费退改");
			put(tag_charge, "收费退改");
			put(tag_no, "不可退改");
			put(tag_out_time_free, "超时免费");
			put(tag_out_time_charge, "超时收费");
			put(tag_no_show_free, "未入住免费");
			put(tag_no_show_charge, "未入住收费");
		}
	};

	/**
	 * RecommdRoom.setChange_ticket compares JSON keys against this value and tag_res_change, and
	 * only these two set its tagInfo.
	 */
	public static final String tag_res_free = "reserve_free";// 到店付款
	public static final String tag_res_change = "reserve_charge";// 立即付款
	public static final String tag_free = "return_change_free";// 免费退改
	public static final String tag_charge = "return_change_charge";// 收费退改
	public static final String tag_no = "no_return_change";// 不可退改
	public static final String tag_out_time_free = "out_time_free";// 超时免费
	public static final String tag_out_time_charge = "out_time_charge";// 超时收费
	public static final String tag_no_show_free = "no_show_free";// 未入住免费
	public static final String tag_no_show_charge = "no_show_charge";// 未入住收费
}
