/*
 * Describes one traffic verification request as a bean whose fastjson form is a fixed subset of
 * its fields. Fifteen getters have no JSONField flag, among them route ids, departure and arrival
 * times, cabin, code, counts, source, tid, type, verify_type and otype, and those are what
 * fastjson writes. The rest, such as dates, ranges, md5, cost, company and the ridx, vidx and
 * posInTicketAry positions, are marked serialize=false and, except for mode, deserialize=false on
 * their setters, so they are set and read only through direct calls. The tid, verify_type, replace
 * and otype fields start with preset values.
 */
package com.brimelia.verification.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.order.OrderManager;

public class TrafficVerificationQuery {
    private String deptcityid;
    private String deptid;
    private String destcityid;
    private String destid;
    private String cabin_cn;
    /**
     * req_count, num, ridx, vidx and posInTicketAry are ints and read as 0 until set.
     */
    private int req_count;
    private String deptdate;
    private String depttime;
    private String etime;
    private String type;
    private String mode;
    private String code;
    private String com;
    private int num;
    private String desttime;
    private String stime;
    private String corp;
    private String cost;
    private String depttime_range;
    private String t_range_arri;
    private String ticketnum;
    private String from_to;
    private String from_to_cityname;
    private String md5;
    private int ridx;
    private int vidx;
    /**
     * Filled when each instance is built from the current order id, with null mapped to an empty
     * string; setTid can replace it afterwards.
     */
    private String tid =
            OrderManager.getInstance(false).getOrderId() == null ? "" : OrderManager.getInstance(false).getOrderId();
    /**
     * Starts as "pc_fast" and its getter is unflagged, so a request built without setVerify_type
     * still sends this value.
     */
    private String verify_type="pc_fast";
  	private String source;
  	/**
  	 * Starts false and is hidden from JSON both ways, so it changes only through setReplace.
  	 */
  	private boolean replace = false;
  	private int posInTicketAry;
	/**
	 * Starts at 1 and is serialized, so requests send 1 unless setOtype is called.
	 */
	private int otype = 1;

    public String getCabin_cn() {
        return cabin_cn;
    }

    public String getCode() {
        return code;
    }

    /**
     * Hidden from output; setCom below is also skipped on parsing, so com lives only in memory.
     */
    @JSONField(serialize = false)
    public String getCom() {
        return com;
    }

    @JSONField(serialize = false)
    public String getCorp() {
        return corp;
    }

    @JSONField(serialize = false)
    public String getCost() {
        return cost;
    }

    public String getDeptcityid() {
        return deptcityid;
    }

    /**
     * deptdate is kept out of JSON output while depttime, whose getter has no flag, is written.
     */
    @JSONField(serialize = false)
    public String getDeptdate() {
        return deptdate;
    }

    public String getDeptid()
    {
        return deptid;
    }

    public String getDepttime() {
        return depttime;
    }

    @JSONField(serialize = false)
    public String getDepttime_range() {
        return depttime_range;
    }

    public String getDestcityid() {
        return destcityid;
    }

    public String getDestid() {
        return destid;
    }

    public String getDesttime() {
        return desttime;
    }

    @JSONField(serialize = false)
    public String getEtime() {
        return etime;
    }

    @JSONField(serialize = false)
    public String getFrom_to() {
        return from_to;
    }

    @JSONField(serialize = false)
  	public String getFrom_to_cityname() {
  		return from_to_cityname;
  	}

    @JSONField(serialize = false)
    public String getMd5() {
        return md5;
    }

    /**
     * mode is left out of fastjson output, but setMode carries no deserialize flag, so a mode
     * value in parsed JSON is still read in.
     */
    @JSONField(serialize = false)
    public String getMode() {
        return mode;
    }

    public int getNum() {
        return num;
    }

	public int getOtype() {
		return otype;
	}

	/**
	 * A position kept only in memory: hidden from output here and from parsing by its setter.
	 */
	@JSONField(serialize = false)
	public int getPosInTicketAry()
	{
		return posInTicketAry;
	}

    public int getReq_count()
    {
        return req_count;
    }

    /**
     * ridx and vidx are hidden both ways, so after parsing they stay 0 until set directly.
     */
    @JSONField(serialize = false)
    public int getRidx() {
        return ridx;
    }

    public String getSource() {
        return source;
    }

    @JSONField(serialize = false)
    public String getStime() {
        return stime;
    }

    @JSONField(serialize = false)
    public String getT_range_arri() {
        return t_range_arri;
    }

    @JSONField(serialize = false)
    public String getTicketnum() {
        return ticketnum;
    }

    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }

    public String getVerify_type() {
        return verify_type;
    }

    @JSONField(serialize = false)
    public int getVidx() {
        return vidx;
    }

    @JSONField(serialize = false)
    public boolean isReplace() {
        return replace;
    }

    public void setCabin_cn(String cabin_cn) {
        this.cabin_cn = cabin_cn;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * deserialize=false makes fastjson skip com when parsing; the same flag sits on each setter
     * whose getter is hidden, except setMode.
     */
    @JSONField(deserialize = false)
    public void setCom(String com) {
        this.com = com;
    }

    @JSONField(deserialize = false)
    public void setCorp(String corp) {
        this.corp = corp;
    }

    @JSONField(deserialize = false)
    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDeptcityid(String deptcityid) {
        this.deptcityid = deptcityid;
    }

    @JSONField(deserialize = false)
    public void setDeptdate(String deptdate) {
        this.deptdate = deptdate;
    }

	public void setDeptid(String deptid)
	{
		this.deptid = deptid;
	}

    public void setDepttime(String depttime) {
        this.depttime = depttime;
    }

    @JSONField(deserialize = false)
    public void setDepttime_range(String depttime_range) {
        this.depttime_range = depttime_range;
    }

    public void setDestcityid(String destcityid) {
        this.destcityid = destcityid;
    }

    public void setDestid(String destid) {
        this.destid = destid;
    }

    public void setDesttime(String desttime) {
        this.desttime = desttime;
    }

    @JSONField(deserialize = false)
    public void setEtime(String etime) {
        this.etime = etime;
    }

	@JSONField(deserialize = false)
    public void setFrom_to(String from_to) {
        this.from_to = from_to;
    }

	@JSONField(deserialize = false)
	public void setFrom_to_cityname(String from_to_cityname) {
		this.from_to_cityname = from_to_cityname;
	}

    @JSONField(deserialize = false)
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Unlike its getter, this setter has no JSONField flag.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNum(int num) {
        this.num = num;
    }

	public void setOtype(int otype) {
		this.otype = otype;
	}

	@JSONField(deserialize = false)
	public void setPosInTicketAry(int posInTicketAry)
	{
		this.posInTicketAry = posInTicketAry;
	}

	@JSONField(deserialize = false)
	public void setReplace(boolean replace) {
		this.replace = replace;
	}

	public void setReq_count(int req_count)
	{
		this.req_count = req_count;
	}

	@JSONField(deserialize = false)
	public void setRidx(int ridx) {
        this.ridx = ridx;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @JSONField(deserialize = false)
    public void setStime(String stime) {
        this.stime = stime;
    }

    @JSONField(deserialize = false)
    public void setT_range_arri(String t_range_arri) {
        this.t_range_arri = t_range_arri;
    }

    @JSONField(deserialize = false)
    public void setTicketnum(String ticketnum) {
        this.ticketnum = ticketnum;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVerify_type(String verify_type)
    {
        this.verify_type = verify_type;
    }

    @JSONField(deserialize = false)
    public void setVidx(int vidx)
    {
        this.vidx = vidx;
    }
}
