/*
 * Holds one flight verification entry as a fastjson bean, like the bus entry plus flight_no,
 * restTicket and size. Two getters derive their result instead of returning the field: getCabin_cn
 * turns a value TextHelper reports as blank or null into "" and is left out of serialized output,
 * and getDur_sub adds up "_"-separated duration parts. Like the bus entry, isAnim is a local flag
 * skipped by fastjson both ways, but here md5 is serialized normally.
 */
package com.brimelia.verification.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.common.ParseUtils;
import com.brimelia.uitls.TextHelper;

public class FlightVerificationInfo {
	private String cabin_cn;
	private String changeInfo;
	private String dept_ccode;
	private String dest_ccode;
	private String dur_sub;
	private String flight_no;
	private String md5;
	private int price;
	private String price_code;
	/**
	 * Int count; 0 when the input omits it.
	 */
	private int restTicket;
	private String size;
	private String source;
	private String source_name;
	private String stopcity;
	private String stopid;
	private String stopname;
	private String stoptime;
	private String tel;
	private int verify_type;
	private boolean isAnim = false;

	/**
	 * Left out of serialized JSON, and when read in code a blank or null cabin comes back as ""
	 * rather than null.
	 */
	@JSONField(serialize = false)
	public String getCabin_cn() {
		return TextHelper.isBlankOrNullText(cabin_cn) ? "" : cabin_cn;
	}

	public String getChangeInfo() {
		return changeInfo;
	}

	public String getDept_ccode() {
		return dept_ccode;
	}

	public String getDest_ccode() {
		return dest_ccode;
	}

	/**
	 * A null dur_sub is returned as null. A
	 * value without "_" is returned unchanged.
	 */
	public String getDur_sub() {
		if (dur_sub == null) {
			return null;
		}
		// segmented durations are joined by "_" and summed up
		String[] ss = dur_sub.split("_");
		// A single part means no "_" was found, as with "90", which comes back as "90"; an empty
		// string also splits to one part and is returned as "".
		if (ss.length == 1) {
			return dur_sub;
		}

		// Example: "45_30" splits into ["45", "30"] and the sum gives "75".
		return getDur_subByAry(ss);
	}

	/**
	 * Parses each piece with ParseUtils.parseInt, passing 0 as the fallback, adds it to a running
	 * total and returns the sum as a decimal string; an empty array gives "0".
	 */
	public String getDur_subByAry(String[] ss) {
		Integer integer = Integer.valueOf(0);
		Integer ret = integer;

		for (String s : ss) {
			int iVal = ParseUtils.parseInt(s, 0);
			ret += iVal;
		}

		return ret + "";
	}

	public String getFlight_no() {
		return flight_no;
	}

	/**
	 * Unlike the bus entry, this getter carries no serialize=false, so md5 goes out in serialized
	 * JSON.
	 */
	public String getMd5() {
		return md5;
	}

	public int getPrice() {
		return price;
	}

	public String getPrice_code() {
		return price_code;
	}

	public int getRestTicket() {
		return restTicket;
	}

	public String getSize() {
		return size;
	}

	public String getSource() {
		return source;
	}

	public String getSource_name() {
		return source_name;
	}

	public String getStopcity() {
		return stopcity;
	}

	public String getStopid() {
		return stopid;
	}

	public String getStopname() {
		return stopname;
	}

	public String getStoptime() {
		return stoptime;
	}

	public String getTel() {
		return tel;
	}

	public int getVerify_type() {
		return verify_type;
	}

	/**
	 * Skipped on output so the local flag is not written as anim.
	 */
	@JSONField(serialize = false)
	public boolean isAnim() {
		return isAnim;
	}

	@JSONField(deserialize = false)
	public void setAnim(boolean isAnim) {
		this.isAnim = isAnim;
	}

	public void setCabin_cn(String cabin_cn) {
		this.cabin_cn = cabin_cn;
	}

	public void setChangeInfo(String changeInfo) {
		this.changeInfo = changeInfo;
	}

	public void setDept_ccode(String dept_ccode) {
		this.dept_ccode = dept_ccode;
	}

	public void setDest_ccode(String dest_ccode) {
		this.dest_ccode = dest_ccode;
	}

	public void setDur_sub(String dur_sub) {
		this.dur_sub = dur_sub;
	}

	public void setFlight_no(String flight_no) {
		this.flight_no = flight_no;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setPrice_code(String price_code) {
		this.price_code = price_code;
	}

	public void setRestTicket(int restTicket) {
		this.restTicket = restTicket;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSource_name(String source_name) {
		this.source_name = source_name;
	}

	public void setStopcity(String stopcity) {
		this.stopcity = stopcity;
	}

	public void setStopid(String stopid) {
		this.stopid = stopid;
	}

	public void setStopname(String stopname) {
		this.stopname = stopname;
	}

	public void setStoptime(String stoptime) {
		this.stoptime = stoptime;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setVerify_type(int verify_type) {
		this.verify_type = verify_type;
	}

	@Override
	public String toString() {
		return "FlightVerificationInfo [cabin_cn=" + cabin_cn + ", dept_ccode=" + dept_ccode + ", dest_ccode="
				+ dest_ccode + ", dur_sub=" + dur_sub + ", flight_no=" + flight_no + ", md5=" + md5 + ", price="
				+ price + ", price_code=" + price_code + ", restTicket=" + restTicket + ", size=" + size + ", source="
				+ source + ", stopcity=" + stopcity + ", stopid=" + stopid + ", stopname=" + stopname + ", stoptime="
				+ stoptime + ", verify_type=" + verify_type + "]";
	}

	/** 渠道图标（show_source） */
	private String showSource;

	public String getShowSource() {
		return showSource;
	}

	public void setShowSource(String showSource) {
		this.showSource = showSource;
	}
}
