/*
 * Holds the filter and sort options a client sends with a traffic list request, and controls how
 * fastjson writes them back as JSON. Several options have two getters: the primitive one is hidden
 * from serialization and is the one code reads, while a boxed ...ByJson getter supplies the JSON
 * key of the same name. Only the price pair changes the value on the way out, turning the -1 "no
 * limit" marker into null. The flight and train options use the keys "flight" and "train" in both
 * directions, because their getters and setters carry the same names.
 */
package com.brimelia.route.traffic.entity.newapi;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 来自客户端，筛选条件排序条件
 * 
 */
public class TrafficFilterInQuery implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 出发时间
	 */
	private String deptDate;
	/**
	 * 出发日期区间
	 */
	private DeptTimeRange deptTimeRange;
	/**
	 * 排序 1 价格升序2.价格降序3.时间升序4.时间降序
	 */
	private int sort = 4;
	/**
	 * 中转筛选，默认为0
	 */
	private int transfer = 0;
	/**
	 * 最小价格 没有为 -1 bean里面保存为没有 null
	 */
	private float priceMin = -1;
	/**
	 * 最大价格 没有为 -1 bean里面保存为没有 null
	 */
	private float priceMax = -1;
	/**
	 * 总时长最小，单位是分钟,没有为'-1'
	 */
	private int durMin = -1;
	/**
	 * 总时长最大，单位是分钟, 没有为'-1'
	 */
	private int durMax = -1;
	/**
	 * TrafficMode-飞机、火车、巴士, 对应请求参数中的mode
	 */
	private List<String> mode = new ArrayList<String>();
	/**
	 * 飞机航司代码、排除航司代码
	 */
	private FlightInQuery flightId = new FlightInQuery();
	/**
	 * 包含车次、排除的车次
	 */
	private TrainId trainId = new TrainId();
	/**
	 * 出发的最早 默认为0
	 */
	private int deptEarly = 0;
	/**
	 * 出发的最晚 默认为24
	 */
	private int deptLate = 24;
	/**
	 * 到达的最早 默认为0
	 */
	private int arrEarly = 0;
	/**
	 * 到达的最晚 默认为24
	 */
	private int arrLate = 24;

	/**
	 * Hidden from JSON so that arrEarly is written once, through getArrEarlyByJson, instead of by
	 * two getters claiming the same property.
	 */
	@JSONField(serialize = false)
	public int getArrEarly() {
		return arrEarly;
	}

	/**
	 * Boxes the value without changing it, so the default 0 is written as 0.
	 */
	@JSONField(name = "arrEarly")
	public Integer getArrEarlyByJson() {
		return arrEarly;
	}

	@JSONField(serialize = false)
	public int getArrLate() {
		return arrLate;
	}

	@JSONField(name = "arrLate")
	public Integer getArrLateByJson() {
		return arrLate;
	}

	public String getDeptDate() {
		return deptDate;
	}

	public int getDeptEarly() {
		return deptEarly;
	}

	public int getDeptLate() {
		return deptLate;
	}

	public DeptTimeRange getDeptTimeRange() {
		return deptTimeRange;
	}

	/**
	 * Durations get no null mapping: the -1 "none" marker is written as -1.
	 */
	public int getDurMax() {
		return durMax;
	}

	public int getDurMin() {
		return durMin;
	}

	/**
	 * The setter at the matching "flight" name means a serialized query can be read back with the
	 * same key.
	 */
	@JSONField(name = "flight")
	public FlightInQuery getFlightId() {
		return flightId;
	}

	public List<String> getMode() {
		return mode;
	}

	@JSONField(serialize = false)
	public float getPriceMax() {
		return priceMax;
	}

	@JSONField(name = "priceMax")
	public Float getPriceMaxByJson() {
		// The check is exact float equality, so only a stored -1 (the default, or -1 set
		// explicitly) becomes null; for example 800 is written as 800, and -0.9 is written as
		// -0.9.
		return priceMax == -1 ? null : priceMax;
	}

	@JSONField(serialize = false)
	public float getPriceMin() {
		return priceMin;
	}

	@JSONField(name = "priceMin")
	public Float getPriceMinByJson() {
		return priceMin == -1 ? null : priceMin;
	}

	public int getSort() {
		return sort;
	}

	@JSONField(name = "train")
	public TrainId getTrainId() {
		return trainId;
	}

	@JSONField(serialize = false)
	public int getTransfer() {
		return transfer;
	}

	/**
	 * Returns a primitive, so unlike the prices there is no null case and the default 0 is
	 * written.
	 */
	@JSONField(name = "transfer")
	public int getTransferByJson() {
		return transfer;
	}

	public void setArrEarly(int arrEarly) {
		this.arrEarly = arrEarly;
	}

	public void setArrLate(int arrLate) {
		this.arrLate = arrLate;
	}

	public void setDeptDate(String deptDate) {
		this.deptDate = deptDate;
	}

	public void setDeptEarly(int deptEarly) {
		this.deptEarly = deptEarly;
	}

	public void setDeptLate(int deptLate) {
		this.deptLate = deptLate;
	}

	public void setDeptTimeRange(DeptTimeRange deptTimeRange) {
		this.deptTimeRange = deptTimeRange;
	}

	public void setDurMax(int durMax) {
		this.durMax = durMax;
	}

	public void setDurMin(int durMin) {
		this.durMin = durMin;
	}

	@JSONField(name = "flight")
	public void setFlightId(FlightInQuery flightId) {
		this.flightId = flightId;
	}

	/**
	 * Accepts null and replaces the empty list created with the object, so readers can't assume
	 * mode is non-null after this call.
	 */
	public void setMode(List<String> mode) {
		this.mode = mode;
	}

	/**
	 * Stores the value as given; passing -1 restores the "no limit" state that getPriceMaxByJson
	 * writes as null.
	 */
	public void setPriceMax(float priceMax) {
		this.priceMax = priceMax;
	}

	public void setPriceMin(float priceMin) {
		this.priceMin = priceMin;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	@JSONField(name = "train")
	public void setTrainId(TrainId trainId) {
		this.trainId = trainId;
	}

	public void setTransfer(int transfer) {
		this.transfer = transfer;
	}

}
