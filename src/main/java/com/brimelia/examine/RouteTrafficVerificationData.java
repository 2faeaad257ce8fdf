/*
 * Keeps one list of TrafficVerificationData shared by the whole process behind a private
 * constructor. getRouteTrafficVerificationData creates the instance on first call, checking for
 * null both before and inside a lock on the class so concurrent first calls create one instance.
 * The getter hands out the live list, so edits by one caller are seen by all, and the setter swaps
 * the reference for everyone.
 */
package com.brimelia.examine;

import com.brimelia.verification.entity.TrafficVerificationData;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线详情中的验证数据Model
 *
 */
public class RouteTrafficVerificationData {
	
	private List<TrafficVerificationData> trafficVerificationDatas = new ArrayList<TrafficVerificationData>();
	private static RouteTrafficVerificationData routeTrafficVerificationData = null;
	
	private RouteTrafficVerificationData() {
		trafficVerificationDatas = new ArrayList<TrafficVerificationData>();
	}

	public List<TrafficVerificationData> getTrafficVerificationDatas() {
		return trafficVerificationDatas;
	}

	public void setTrafficVerificationDatas(
			List<TrafficVerificationData> trafficVerificationDatas) {
		this.trafficVerificationDatas = trafficVerificationDatas;
	}

	public static RouteTrafficVerificationData getRouteTrafficVerificationData() {
		
		if(routeTrafficVerificationData==null){
			synchronized (RouteTrafficVerificationData.class) {
				if(routeTrafficVerificationData==null){
					routeTrafficVerificationData = new RouteTrafficVerificationData();
				}
			}
		}
		return routeTrafficVerificationData;
	}
	
	
}
