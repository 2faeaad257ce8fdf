/*
 * Opens HotelSelectInfoActivity for one recommended hotel room when a view is clicked, passing the
 * room at childPosition in the list captured at construction together with the blur view and the
 * price string.
 */
package com.brimelia.confim.traffic.listener;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.brimelia.confim.dialog.HotelSelectInfoActivity;
import com.brimelia.verification.entity.RecommdRoom;

import java.util.List;

public class HotelClauseOnClickLIstener implements OnClickListener{
	private Activity context;
	private View blurView;
	private List<RecommdRoom> recommd_roomList;
	private int childPosition;
	private int hotleVerificationCount;
	private String price;
	
	public HotelClauseOnClickLIstener(Activity context,
			View blurView, List<RecommdRoom> recommd_roomList, int childPosition, int hotleVerificationCount,String price) {
		this.blurView = blurView;
		this.recommd_roomList = recommd_roomList;
		this.childPosition = childPosition;
		this.context = context;
		this.hotleVerificationCount = hotleVerificationCount;
		this.price = price;
	}

	@Override
	public void onClick(View v) {
		// Uses the values fixed at construction, not the clicked view, so the list must still hold
		// the room when the click happens.
		hotelClauseClick(childPosition, recommd_roomList, hotleVerificationCount,price);
	}
	
	/**
	 * 酒店点击rule,弹出dialog
	 * @param childPosition
	 */
	private void hotelClauseClick(int childPosition, List<RecommdRoom> recommd_roomList, int hotleVerificationCount,String price){
		// childPosition must be a valid index into recommd_roomList, or get throws
		// IndexOutOfBoundsException.
		RecommdRoom recommdRoom = recommd_roomList.get(childPosition);
		HotelSelectInfoActivity.start(context, blurView, recommdRoom,price,true);
	}
	

}
