/*
 * Carries the parameters of one route leg to be verified plus values kept alongside that
 * verification. Fields whose getter has serialize=false and whose setter has deserialize=false
 * stay out of fastjson in both directions and live only in memory; the rest, type through desttime
 * along with source, num and verify_type, are written to and read from JSON by their plain
 * accessors. A JSON round trip therefore returns the local-only fields at their defaults: 0 for
 * ints, false for replace and null for strings.
 */
package com.brimelia.examine;

import com.alibaba.fastjson.annotation.JSONField;

public class RouteVerification {
	
	private String type;
	private String deptid;
	private String destid;
	private String deptdate;
	private String depttime;
	private String deptcityid;
	private String destcityid;
	private String code;
	private String mode;
	private String source;
	/**
	 * An int, so an unset value is sent as 0 rather than left out.
	 */
	private int num;
	/**
	 * Sent as "mobile_fast" unless a caller or incoming JSON sets another value.
	 */
	private String verify_type="mobile_fast";
	/**
	 * Starts false and, being local-only, is never read from JSON.
	 */
	private boolean replace=false;
	private int ridx;//交通工具验证成功后暂存个空间
	private String t_range_arri;
	private int vidx;//城市idx(Verification中保存)
	private String cost;//交通价格(步行跟开车没有)
	private String ticketnum;//交通工具的编号，如航班是航班号如CZ666，汽车与步行的是0
	private String md5;//验证的md5，封装在这个对象中，后台处理时从这个对象拿到时验证的md5
	private String depttime_range;//只有火车对象会有这个时间
	private String from_to;// 启程信息
	private String com;// 购票公司
	private String stime;// 起始时间
	private String etime;// 结束时间
	private String from_to_cityname;//起点的cityname,终点的cityname
	private String desttime;//自己的到达时间
	private String corp;
	
	/**
	 * Each local-only pair carries annotations on both getter and setter; dropping either one
	 * would let that field appear in output or be set from input.
	 */
	@JSONField(serialize=false)
	public int getVidx() {
		return vidx;
	}
	@JSONField(deserialize=false)
	public void setVidx(int vidx) {
		this.vidx = vidx;
	}
	
	
	@JSONField(serialize=false)
	public boolean isReplace() {
		return replace;
	}
	
	@JSONField(deserialize=false)
	public void setReplace(boolean replace) {
		this.replace = replace;
	}
	@JSONField(serialize=false)
	public String getT_range_arri() {
		return t_range_arri;
	}
	
	@JSONField(deserialize=false)
	public void setT_range_arri(String t_range_arri) {
		this.t_range_arri = t_range_arri;
	}
	
	@JSONField(serialize=false)
	public int getRidx() {
		return ridx;
	}
	
	@JSONField(deserialize=false)
	public void setRidx(int ridx) {
		this.ridx = ridx;
	}
	
	
	@JSONField(serialize=false)
	public String getCost() {
		return cost;
	}
	@JSONField(deserialize=false)
	public void setCost(String cost) {
		this.cost = cost;
	}
	@JSONField(serialize=false)
	public String getDepttime_range() {
		return depttime_range;
	}
	@JSONField(deserialize=false)
	public void setDepttime_range(String depttime_range) {
		this.depttime_range = depttime_range;
	}
	@JSONField(serialize=false)
	public String getMd5() {
		return md5;
	}
	@JSONField(deserialize=false)
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	
	@JSONField(serialize=false)
	public String getTicketnum() {
		return ticketnum;
	}
	@JSONField(deserialize=false)
	public void setTicketnum(String ticketnum) {
		this.ticketnum = ticketnum;
	}
	
	@JSONField(serialize=false)
	public String getFrom_to() {
		return from_to;
	}
	
	@JSONField(deserialize=false)
	public void setFrom_to(String from_to) {
		this.from_to = from_to;
	}
	@JSONField(serialize=false)
	public String getCom() {
		return com;
	}
	@JSONField(deserialize=false)
	public void setCom(String com) {
		this.com = com;
	}
	@JSONField(serialize=false)
	public String getStime() {
		return stime;
	}
	@JSONField(deserialize=false)
	public void setStime(String stime) {
		this.stime = stime;
	}
	@JSONField(serialize=false)
	public String getEtime() {
		return etime;
	}
	@JSONField(deserialize=false)
	public void setEtime(String etime) {
		this.etime = etime;
	}
	
	@JSONField(serialize=false)
	public String getFrom_to_cityname() {
		return from_to_cityname;
	}
	@JSONField(deserialize=false)
	public void setFrom_to_cityname(String from_to_cityname) {
		this.from_to_cityname = from_to_cityname;
	}
	
	@JSONField(serialize=false)
	public String getCorp() {
		return corp;
	}
	@JSONField(deserialize=false)
	public void setCorp(String corp) {
		this.corp = corp;
	}
	
	/**
	 * From here on the plain accessors carry the JSON-mapped fields under their own names.
	 */
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getVerify_type() {
		return verify_type;
	}
	public void setVerify_type(String verify_type) {
		this.verify_type = verify_type;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getDeptid() {
		return deptid;
	}
	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}
	public String getDestid() {
		return destid;
	}
	public void setDestid(String destid) {
		this.destid = destid;
	}
	public String getDeptdate() {
		return deptdate;
	}
	public void setDeptdate(String deptdate) {
		this.deptdate = deptdate;
	}
	public String getDepttime() {
		return depttime;
	}
	public void setDepttime(String depttime) {
		this.depttime = depttime;
	}
	public String getDeptcityid() {
		return deptcityid;
	}
	public void setDeptcityid(String deptcityid) {
		this.deptcityid = deptcityid;
	}
	public String getDestcityid() {
		return destcityid;
	}
	public void setDestcityid(String destcityid) {
		this.destcityid = destcityid;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getDesttime() {
		return desttime;
	}
	public void setDesttime(String desttime) {
		this.desttime = desttime;
	}
	/**
	 * Lists only type, the ids, date and times, code and mode; source, num, verify_type and every
	 * local-only field are left out, so log lines built from it will not show them.
	 */
	@Override
	public String toString() {
		return "RouteVerification [type=" + type + ", deptid=" + deptid
				+ ", destid=" + destid + ", deptdate=" + deptdate
				+ ", depttime=" + depttime + ", desttime=" + desttime
				+ ", deptcityid=" + deptcityid + ", destcityid=" + destcityid
				+ ", code=" + code + ", mode=" + mode + "]";
	}
}
