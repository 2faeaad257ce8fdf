/*
 * Extends the channel offer with train details, all kept as strings. Each getter and its setter
 * carry the same JSONField name, so fastjson reads and writes the same key, for example trainNo as
 * "train_no". Renaming one annotation but not its pair would make a field serialize under one key
 * and parse from another.
 */
package com.brimelia.order.sourceentry;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 火车source
 * 
 */
public class TrainSource extends Source {
	// 座位类型
	private String cabincan;
	// 出发地
	private String deptCode;
	// 目的地
	private String destCode;
	// 时长变化
	private String dubSub;
	// 停靠城市
	private String stopoverCity;
	// 停靠城市唯一标识
	private String stopoverCityCode;
	// 停靠时间
	private String stopoverTime;
	// 停靠火车站名字
	private String stopoverTrainStationName;
	// 车次
	private String trainNo;
	// 验证方式
	private String verifyType;

	/**
	 * The JSON key is cabin_cn, not the property name cabincan, so input must use cabin_cn to fill
	 * this field.
	 */
	@JSONField(name = "cabin_cn")
	public String getCabincan() {
		return cabincan;
	}

	@JSONField(name = "dept_ccode")
	public String getDeptCode() {
		return deptCode;
	}

	@JSONField(name = "dest_ccode")
	public String getDestCode() {
		return destCode;
	}

	/**
	 * Keyed dur_sub in JSON although the property is named dubSub.
	 */
	@JSONField(name = "dur_sub")
	public String getDubSub() {
		return dubSub;
	}

	/**
	 * The four stopover properties share a stop prefix in JSON: stopcity, stopid, stoptime and
	 * stopname.
	 */
	@JSONField(name = "stopcity")
	public String getStopoverCity() {
		return stopoverCity;
	}

	@JSONField(name = "stopid")
	public String getStopoverCityCode() {
		return stopoverCityCode;
	}

	@JSONField(name = "stoptime")
	public String getStopoverTime() {
		return stopoverTime;
	}

	@JSONField(name = "stopname")
	public String getStopoverTrainStationName() {
		return stopoverTrainStationName;
	}

	@JSONField(name = "train_no")
	public String getTrainNo() {
		return trainNo;
	}

	@JSONField(name = "verify_type")
	public String getVerifyType() {
		return verifyType;
	}

	/**
	 * Uses the same key as the getter, which keeps parsing and output symmetric.
	 */
	@JSONField(name = "cabin_cn")
	public void setCabincan(String cabincan) {
		this.cabincan = cabincan;
	}

	@JSONField(name = "dept_ccode")
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	@JSONField(name = "dest_ccode")
	public void setDestCode(String destCode) {
		this.destCode = destCode;
	}

	@JSONField(name = "dur_sub")
	public void setDubSub(String dubSub) {
		this.dubSub = dubSub;
	}

	@JSONField(name = "stopcity")
	public void setStopoverCity(String stopoverCity) {
		this.stopoverCity = stopoverCity;
	}

	@JSONField(name = "stopid")
	public void setStopoverCityCode(String stopoverCityCode) {
		this.stopoverCityCode = stopoverCityCode;
	}

	@JSONField(name = "stoptime")
	public void setStopoverTime(String stopoverTime) {
		this.stopoverTime = stopoverTime;
	}

	@JSONField(name = "stopname")
	public void setStopoverTrainStationName(String stopoverTrainStationName) {
		this.stopoverTrainStationName = stopoverTrainStationName;
	}

	@JSONField(name = "train_no")
	public void setTrainNo(String trainNo) {
		this.trainNo = trainNo;
	}

	@JSONField(name = "verify_type")
	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}

}
