/*
 * Holds one bus verification entry as a plain bean that fastjson fills through its setters and
 * writes out through its getters. Every value is stored and returned exactly as given, with no
 * checks or conversions, and the two int fields stay 0 when the input lacks them. The annotations
 * split the fields by direction: md5 is read in on parse but left out of JSON built from the
 * object, while isAnim is a local flag that fastjson neither writes nor reads. showSource,
 * declared after the setters, is an ordinary read-write property like the rest.
 */
package com.brimelia.verification.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class BusVerificationInfo {
    private String cabin_cn;
    private String changeInfo;
    private String code;
    private String corp;
    private String dept_ccode;
    private String dept_id;
    private String dept_station;
    /**
     * Kept as the raw string from the input; nothing here parses it as a date.
     */
    private String deptdate;
    private String dest_ccode;
    private String dest_id;
    private String dest_station;
    /**
     * Returned verbatim by its getter; unlike the flight bean, parts separated by "_" are not
     * summed here.
     */
    private String dur_sub;
    private String md5;
    /**
     * Whole units as an int; absent in the input it stays 0.
     */
    private int price;
    private String price_code;
    private String source;
    private String source_name;
    private String stopcity;
    private String stopid;
    private String stopname;
    private String stoptime;
    private String tel;
    private int verify_type;
    /**
     * Starts false; fastjson sees it as property anim through isAnim/setAnim, and both accessors
     * are annotated so it never goes out in serialized JSON nor is read from it.
     */
    private boolean isAnim = false;

    public String getCabin_cn() {
        return cabin_cn;
    }

    public String getChangeInfo() {
        return changeInfo;
    }

    public String getCode() {
        return code;
    }

    public String getCorp() {
        return corp;
    }

    public String getDept_ccode() {
        return dept_ccode;
    }

    public String getDept_id() {
        return dept_id;
    }

    public String getDept_station() {
        return dept_station;
    }

    public String getDeptdate() {
        return deptdate;
    }

    public String getDest_ccode() {
        return dest_ccode;
    }

    public String getDest_id() {
        return dest_id;
    }

    public String getDest_station() {
        return dest_station;
    }

    public String getDur_sub() {
        return dur_sub;
    }

    /**
     * Excluding the getter keeps md5 out of serialized output; setMd5 is still used on parse, so
     * the value can be read but is not sent back.
     */
    @JSONField(serialize = false)
    public String getMd5() {
        return md5;
    }

    public int getPrice() {
        return price;
    }

    public String getPrice_code() {
        return price_code;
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
     * Skipped on output so the local flag does not show up as anim in JSON.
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setCorp(String corp) {
        this.corp = corp;
    }

    public void setDept_ccode(String dept_ccode) {
        this.dept_ccode = dept_ccode;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public void setDept_station(String dept_station) {
        this.dept_station = dept_station;
    }

    public void setDeptdate(String deptdate) {
        this.deptdate = deptdate;
    }

    public void setDest_ccode(String dest_ccode) {
        this.dest_ccode = dest_ccode;
    }

    public void setDest_id(String dest_id) {
        this.dest_id = dest_id;
    }

    public void setDest_station(String dest_station) {
        this.dest_station = dest_station;
    }

    public void setDur_sub(String dur_sub) {
        this.dur_sub = dur_sub;
    }

    /**
     * Filled on parse from the response; the getter rule still keeps it out of JSON built from
     * this object.
     */
    @JSONField(deserialize = true)
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPrice_code(String price_code) {
        this.price_code = price_code;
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

	/** 渠道图标（show_source） */
	private String showSource;

	public String getShowSource() {
		return showSource;
	}

	public void setShowSource(String showSource) {
		this.showSource = showSource;
	}
}
