/*
 * Shows a room-selection list for a hotel stay. start packs the adult and night counts as extras.
 * onCreate inflates the layout, and initViews finds the views, reads those counts, attaches an
 * empty HotelRoomListAdapter and then binds the back and confirm listeners. checkRoomCount totals
 * the adapter's selected numbers against the adult count and either finishes or shows a dialog.
 */
package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

import com.brimelia.dialog.DialogManager;
import com.brimelia.route.hotel.entity.newapi.HotelRoomListResult;
import com.brimelia.route.hotel.entity.newapi.HotelRoomListResult.RoomListInfo;

import java.util.ArrayList;
import java.util.List;

public class HotelRoomListActivity extends BaseActivity {

	private TextView backButton;

	private TextView titleView;
	private TextView dateView;
	private TextView adultsCountView;
	private TextView nightsCountView;

	private ListView roomListView;
	private TextView confirmView;

	private int adultCount;
	private int nightCount;

	private HotelRoomListAdapter roomAdapter;
	private View.OnClickListener clickListener = new HotelRoomListClickListener(this);

	/**
	 * Both counts travel as int extras "adults" and "nights"; initData reads them back with the
	 * same keys.
	 */
	public static void start(Context context, int adultsCount, int nightsCount) {
		Intent intent = new Intent(context, HotelRoomListActivity.class);
		intent.putExtra("adults", adultsCount);
		intent.putExtra("nights", nightsCount);
		context.startActivity(intent);
	}

	@Override
	public String getPageName() {
		return getString(R.string.page_hotel_room_select);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel_room_list);
		initViews();
	}

	/**
	 * Order matters: views first, then initData reads extras and fills them, then listeners are
	 * attached.
	 */
	private void initViews() {
		findViews();
		initData();
		bindListeners();
	}

	private void bindListeners() {

		this.backButton.setOnClickListener(clickListener);
		this.confirmView.setOnClickListener(clickListener);
	}

	private void initData() {
		// -1 marks a missing extra, since getIntExtra returns the given default when the key is
		// absent.
		adultCount = getIntent().getIntExtra("adults", -1);
		nightCount = getIntent().getIntExtra("nights", -1);

		// finish only takes effect after onCreate returns, so bindListeners still runs; the return
		// just skips filling the views, and the adapter stays null.
		if (adultCount == -1 || nightCount == -1) {
			this.finish();
			return;
		}
		// ------get data from last page------

		this.adultsCountView.setText(String.valueOf(adultCount));
		// The adapter starts with an empty list, so checkRoomCount sums to 0 until that list holds
		// rooms.
		this.roomAdapter = new HotelRoomListAdapter(this, new ArrayList<HotelRoomListResult.RoomListInfo>());
		this.roomListView.setAdapter(roomAdapter);
	}

	private void findViews() {
		this.backButton = (TextView) findViewById(R.id.backBtn);

		this.titleView = (TextView) findViewById(R.id.room_title);
		this.dateView = (TextView) findViewById(R.id.room_date);
		this.adultsCountView = (TextView) findViewById(R.id.room_adults_count);
		this.nightsCountView = (TextView) findViewById(R.id.room_nights_count);

		this.roomListView = (ListView) findViewById(R.id.room_list);
		this.confirmView = (TextView) findViewById(R.id.confirm_button);
	}

	final void checkRoomCount() {
		int allRoomsNum = 0;

		// Sums getSelectedNum over every room. For example, two rooms with 1 and 2 selected give
		// 3: with 4 adults the dialog is shown, and with 3 or fewer adults the activity finishes.
		List<RoomListInfo> roomInfos = roomAdapter.getRoomList();
		for (RoomListInfo roomInfo : roomInfos) {
			allRoomsNum += roomInfo.getSelectedNum();
		}

		if (allRoomsNum < adultCount) {
			// The dialog keeps the activity open so the selection can be changed.
			DialogManager.getInstance().showTextDialog(this,
					"当前方案最多能入住" + allRoomsNum + "人，无法满足您的" + adultCount + "人入住需求，请修改。", getString(R.string.ok),
					false);
		} else {
			finish();
		}
	}

}
