/*
 * Carries the filter and sort options returned to the client next to a traffic list, serialized
 * with fastjson. Unlike the query side, numeric bounds have no "none" marker: prices, durations
 * and time bounds start at 0 and are written as stored. Flight and train options use the keys
 * "flight" and "train" in both directions. The departure time range field is annotated to be
 * skipped by fastjson both ways, while the list of departure dates is a plain property.
 */
package com.brimelia.route.traffic.entity.newapi;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 给客户端返回的筛选条件和排序条件
 */
public class TrafficFilterInResult implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Arrival bounds here default to 0, arrLate included, unlike the query object where arrLate
	 * defaults to 24.
	 */
	public int getArrEarly() {
		return arrEarly;
	}

	public int getArrLate() {
		return arrLate;
	}

	/***
	 * 出发日期数组
	 */
	private List<DeptDateRange> deptDateRange;

	/**
	 * Null until setDeptDateRange is called; there is no empty-list default.
	 */
	public List<DeptDateRange> getDeptDateRange() {
		return deptDateRange;
	}

	public void setDeptDateRange(List<DeptDateRange> deptDateRange) {
		this.deptDateRange = deptDateRange;
	}

	/**
	 * 出发时间区间
	 */
	@JSONField(deserialize = false, serialize = false)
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
	 * 最小价格
	 */
	private float priceMin;
	/**
	 * 最大价格
	 */
	private float priceMax;
	/**
	 * 总时长最小，单位是分钟
	 */
	private int durMin;
	/**
	 * 总时长最大，单位是分钟
	 */
	private int durMax;
	/**
	 * TrafficMode-飞机、火车、巴士
	 */
	private List<TrafficMode> mode;
	/**
	 * 飞机航司代码
	 */
	private FlightInResult flightId;
	/**
	 * 包含车次、排除的车次
	 */
	private TrainId trainId;
	/**
	 * 出发的最早
	 */
	private int deptEarly;

	private int deptLate;

	private int arrEarly;

	private int arrLate;

	public int getDeptEarly() {
		return deptEarly;
	}

	public int getDeptLate() {
		return deptLate;
	}

	public DeptTimeRange getDeptTimeRange() {
		return deptTimeRange;
	}

	public int getDurMax() {
		return durMax;
	}

	public int getDurMin() {
		return durMin;
	}

	/**
	 * Same "flight" key as the query object, but the type here is FlightInResult rather than
	 * FlightInQuery.
	 */
	@JSONField(name = "flight")
	public FlightInResult getFlightId() {
		return flightId;
	}

	/**
	 * Holds TrafficMode objects, where the query object holds plain strings.
	 */
	public List<TrafficMode> getMode() {
		return mode;
	}

	/**
	 * A price of 0 is written as 0; there is no mapping to null as on the query side.
	 */
	public float getPriceMax() {
		return priceMax;
	}

	public float getPriceMin() {
		return priceMin;
	}

	/**
	 * Boxes the int, so the JSON always carries a sort value, 4 unless set.
	 */
	public Integer getSort() {
		return sort;
	}

	@JSONField(name = "train")
	public TrainId getTrainId() {
		return trainId;
	}

	public int getTransfer() {
		return transfer;
	}

	public void setArrEarly(int arrEarly) {
		this.arrEarly = arrEarly;
	}

	public void setArrLate(int arrLate) {
		this.arrLate = arrLate;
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
	public void setFlightId(FlightInResult flightId) {
		this.flightId = flightId;
	}

	public void setMode(List<TrafficMode> mode) {
		this.mode = mode;
	}

	public void setPriceMax(float priceMax) {
		this.priceMax = priceMax;
	}

	public void setPriceMin(float priceMin) {
		this.priceMin = priceMin;
	}

	/**
	 * Unboxes the argument, so passing null throws NullPointerException; callers must pass a
	 * non-null value.
	 */
	public void setSort(Integer integer) {
		sort = integer;
	}

	@JSONField(name = "train")
	public void setTrainId(TrainId trainId) {
		this.trainId = trainId;
	}

	public void setTransfer(int transfer) {
		this.transfer = transfer;
	}

}
