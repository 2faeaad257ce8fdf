/*
 * Holds one leg of a replacement route: its mode type, a validity status, the product read from
 * "rinfo", and one source list per mode. fastjson maps the product to "rinfo" both ways, while the
 * three source lists are neither written nor read by it, since their getters have serialize=false
 * and their setters deserialize=false; ReplacePlan fills the one list that matches type and leaves
 * the other two null.
 */
package com.brimelia.examine;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.order.entry.TrafficProduct;
import com.brimelia.verification.entity.BusVerificationInfo;
import com.brimelia.verification.entity.FlightVerificationInfo;
import com.brimelia.verification.entity.TrainVerificationInfo;

import java.util.List;

/**
 * 
 * @see Json2Object解析替换方案【Data】中的数据
 *
 */
public class ReplaceTicketData {
		
	/**
	 * ReplacePlan sets this from whether the leg's source list parsed to non-null.
	 */
	private String status;//状态【0：换乘路线有效，1：换乘路线无效】
	private String type;//(交通工具类型：flight/train/bus)
	private TrafficProduct product;
	
	private List<FlightVerificationInfo> flightverificationinfolist;
	private List<TrainVerificationInfo> trainverificationinfolist;
	private List<BusVerificationInfo> busverificationlist;
	
	@JSONField(name="rinfo")
	public TrafficProduct getProduct() {
		return product;
	}

	@JSONField(name="rinfo")
	public void setProduct(TrafficProduct product) {
		this.product = product;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@JSONField(serialize=false)
	public List<FlightVerificationInfo> getFlightverificationinfolist() {
		return flightverificationinfolist;
	}
	@JSONField(deserialize=false)
	public void setFlightverificationinfolist(
			List<FlightVerificationInfo> flightverificationinfolist) {
		this.flightverificationinfolist = flightverificationinfolist;
	}

	@JSONField(serialize=false)
	public List<TrainVerificationInfo> getTrainverificationinfolist() {
		return trainverificationinfolist;
	}

	@JSONField(deserialize=false)
	public void setTrainverificationinfolist(
			List<TrainVerificationInfo> trainverificationinfolist) {
		this.trainverificationinfolist = trainverificationinfolist;
	}
	
	@JSONField(serialize=false)
	public List<BusVerificationInfo> getBusverificationlist() {
		return busverificationlist;
	}

	@JSONField(deserialize=false)
	public void setBusverificationlist(List<BusVerificationInfo> busverificationlist) {
		this.busverificationlist = busverificationlist;
	}

}
