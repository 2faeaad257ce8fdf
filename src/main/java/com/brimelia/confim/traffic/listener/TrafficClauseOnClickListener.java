/*
 * Opens TrafficSelectSourceActivity for one flight, train or bus entry on click. onClick picks a
 * handler by the traffictype string. Each handler copies the list, turns childPosition into an
 * index in that copy according to groupType, and passes the entry's price, cabin, change info and
 * source fields in a TrafficDialogData. Only flights supply a remaining-ticket value; trains and
 * buses pass -1 there.
 */
package com.brimelia.confim.traffic.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.brimelia.common.application.UserApplication;
import com.brimelia.confim.dialog.TrafficSelectSourceActivity;
import com.brimelia.confim.entity.TrafficDialogData;
import com.brimelia.verification.entity.BusVerificationInfo;
import com.brimelia.verification.entity.FlightVerificationInfo;
import com.brimelia.verification.entity.TrainVerificationInfo;

import java.util.ArrayList;
import java.util.List;

public class TrafficClauseOnClickListener implements OnClickListener{
	private Context context;
	private View blurView;
	private int childPosition;
	private int groupType;
	private String traffictype;
	private int trafficVerificationCount;
	/**
	 * Raw list whose element type must match traffictype; element casts are unchecked, so a
	 * mismatch fails only when an entry is read.
	 */
	private List list;

	public TrafficClauseOnClickListener(Context context, View blurView,
			List list, String traffictype, int childPosition, int groupType, int trafficVerificationCount) {
		this.blurView = blurView;
		this.context = context;
		this.traffictype = traffictype;
		this.list = list;
		this.childPosition = childPosition;
		this.groupType = groupType;
		this.trafficVerificationCount = trafficVerificationCount;
	}

	@Override
	public void onClick(View v) {
		// A null traffictype makes the String switch throw NullPointerException; any other
		// unlisted value does nothing.
		switch (traffictype) {
		case "flight":
			// The list must really be an ArrayList, or this cast throws ClassCastException.
			ArrayList<FlightVerificationInfo> flightverificationinfolist = (ArrayList<FlightVerificationInfo>)list;
			TrafficClauseOnClickListener.this.flightClauseClick(childPosition, flightverificationinfolist,groupType, trafficVerificationCount);
			break;
		case "train":
			ArrayList<TrainVerificationInfo> trainverificationinfolist = (ArrayList<TrainVerificationInfo>)list;
			TrafficClauseOnClickListener.this.trainClauseClick(childPosition, trainverificationinfolist,groupType, trafficVerificationCount);
			break;
		case "bus":
			ArrayList<BusVerificationInfo> busverificationinfolist = (ArrayList<BusVerificationInfo>)list;
			TrafficClauseOnClickListener.this.busClauseClick(childPosition, busverificationinfolist,groupType, trafficVerificationCount);
			break;
		default:
			break;
		}
	}

	private void trainClauseClick(int childPosition, List<TrainVerificationInfo> flightverificationinfolist, int groupType, int trafficVerificationCount) {
		int mChildPosition = childPosition;
		// Works on a copy, so the slicing below never changes the caller's list.
		ArrayList<TrainVerificationInfo> trainverificationinfolisttemp = new ArrayList<TrainVerificationInfo>(flightverificationinfolist);
		// Group type 1 with a positive count drops the first three entries, so with six entries
		// childPosition 1 selects original index 4; fewer than three entries makes subList throw.
		if(1 == groupType){
			if(trafficVerificationCount > 0){
				List<TrainVerificationInfo> subList = trainverificationinfolisttemp.subList(3, trainverificationinfolisttemp.size());
				trainverificationinfolisttemp = new ArrayList<TrainVerificationInfo>(subList);
			}
		} else if(5 == groupType){
			if(childPosition-1>=0){
				mChildPosition = childPosition-1;
			}
			else{
				UserApplication.getInstance().showToast(context, "获取退改详情失败");
			}
		}
		// Throws IndexOutOfBoundsException if the computed index is past the end of the possibly
		// sliced copy.
		TrainVerificationInfo traintVerificationInfo = trainverificationinfolisttemp.get(mChildPosition);
		// context must be an Activity for this cast; -1 fills the slot where flights pass
		// getRestTicket.
		TrafficSelectSourceActivity
		.start((Activity) context, blurView, new TrafficDialogData(
				traintVerificationInfo.getPrice(),
				traintVerificationInfo.getCabin_cn(), -1,
				traintVerificationInfo.getChangeInfo(), traintVerificationInfo.getShowSource(), traintVerificationInfo.getSource_name(), "train", true));
	}

	private void busClauseClick(int childPosition, List<BusVerificationInfo> busverificationinfolist, int groupType, int trafficVerificationCount) {
		int mChildPosition = childPosition;
		ArrayList<BusVerificationInfo> busVerificationinfolisttemp = new ArrayList<BusVerificationInfo>(busverificationinfolist);
		if(1 == groupType){
			if(trafficVerificationCount > 0){
				List<BusVerificationInfo> subList = busVerificationinfolisttemp.subList(3, busVerificationinfolisttemp.size());
				busVerificationinfolisttemp = new ArrayList<BusVerificationInfo>(subList);
			}
		} else if(5 == groupType){
			if(childPosition - 1 >= 0){
				mChildPosition = childPosition - 1;
			}
			else{
				UserApplication.getInstance().showToast(context, "获取退改详情失败");
			}
		}
		// Same index rules as trainClauseClick, applied to the bus copy.
		BusVerificationInfo  busVerificationInfo= busVerificationinfolisttemp.get(mChildPosition);
		TrafficSelectSourceActivity
		.start((Activity) context, blurView, new TrafficDialogData(
				busVerificationInfo.getPrice(),
				busVerificationInfo.getCabin_cn(), -1,
				busVerificationInfo.getChangeInfo(), busVerificationInfo.getShowSource(), busVerificationInfo.getSource_name(), "bus", true));
	}

	private void flightClauseClick(int childPosition, List<FlightVerificationInfo> flightverificationinfolist, int groupType, int trafficVerificationCount) {
		ArrayList<FlightVerificationInfo> flightverificationinfolisttemp = new ArrayList<FlightVerificationInfo>(flightverificationinfolist);
		int mchildPosition = childPosition;
		if(1 == groupType){
			if(trafficVerificationCount > 0){
				List<FlightVerificationInfo> subList = flightverificationinfolisttemp.subList(3, flightverificationinfolisttemp.size());
				flightverificationinfolisttemp = new ArrayList<FlightVerificationInfo>(subList);
			}
		} else if(5 == groupType){
			if(childPosition - 1 >= 0){
				mchildPosition = childPosition - 1;
			}
			else{
				UserApplication.getInstance().showToast(context, "查看退改详情失败");
			}
		}
		// Same index rules as the other handlers, applied to the flight copy.
		FlightVerificationInfo flightVerificationInfo = flightverificationinfolisttemp.get(mchildPosition);
		TrafficSelectSourceActivity
		.start((Activity) context, blurView, new TrafficDialogData(
				flightVerificationInfo.getPrice(),
				flightVerificationInfo.getCabin_cn(), flightVerificationInfo.getRestTicket(),
				flightVerificationInfo.getChangeInfo(), flightVerificationInfo.getShowSource(), flightVerificationInfo.getSource_name(), "flight", true));
	}

}
