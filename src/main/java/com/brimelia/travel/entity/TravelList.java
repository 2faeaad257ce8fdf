/*
 * Describes one trip in a list: its id, summary, update time, a flag naming which screen to open,
 * an example marker and its state as both text and numeric code. isTraveled prefers the numeric
 * code once it is set away from -1 and otherwise matches the state text.
 */
package com.brimelia.travel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.global.Summary;
import com.brimelia.uitls.TimeUtil;

import java.io.Serializable;

/**
 * 航程bean
 */
public class TravelList implements Serializable {

	private static final long serialVersionUID = 1L;
	public static final int FORWARD_FLAG_TRAVEL_DETAILS = 0;// 前往详情页
	public static final int FORWARD_FLAG_CITY_DETAILS = 1;// 前往城市详情

	private String id = "";// 单次旅行id
	private Summary summary;// 旅行摘要
	private String utime = "";// 更新时间
	private int forwardFlag;// 前往标识
	public boolean isExample = false;
	private String stat;//单次旅行状态字符串
	private int statCode = -1;//单次旅行状态code, 0 未开始 1旅行中 2旅行结束 3游记已完成
	
	public int getForwardFlag() {
		return forwardFlag;
	}

	public String getId() {
		return id;
	}

	
	public String getStat() {
		return stat;
	}

	
	public int getStatCode() {
		return statCode;
	}

	public Summary getSummary() {
		return summary;
	}

	public String getUtime() {
		return utime;
	}

	public String getUtimeDes() {
		// Reformats the stored update time from yyyyMMdd_HH:mm:ss into the shorter MM-dd HH:mm
		// form for display.
		return TimeUtil.reformatDate(utime, "yyyyMMdd_HH:mm:ss", "MM-dd HH:mm");
	}

	public boolean isExample() {
		return isExample;
	}
	/**
	 * 是否已出游，用于加载游记
	 */
	@JSONField(serialize=false)
	public boolean isTraveled(){
		// -1 means no code was set; codes 2 and 3 count as traveled, 0 and 1 do not.
		if(statCode != -1){
			return (2 == statCode || 3 == statCode) ;
		}
		// Only these two texts count; a null stat gives false, since equals is called on the
		// literal.
		return "旅行中".equals(stat) || "旅行结束".equals(stat);
	}
	public void setExample(boolean isExample) {
		this.isExample = isExample;
	}
	public void setForwardFlag(int forwardFlag) {
		this.forwardFlag = forwardFlag;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public void setStat(String stat) {
		this.stat = stat;
	}
	public void setStatCode(int statCode) {
		this.statCode = statCode;
	}

	public void setSummary(Summary summary) {
		this.summary = summary;
	}

	public void setUtime(String utime) {
		this.utime = utime;
	}

	@Override
	public String toString() {
		return "TravelList [id=" + id + ", summary=" + summary + ", utime=" + utime + ", stat=" + stat + ", forwardFlag="
				+ forwardFlag + ", isExample=" + isExample + "]";
	}
}
