package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelia.dialog.BrimeliaDialogByAtyWithBlur;

/**
 * Dialog-style room detail screen over a blurred background; the three int overrides return 0
 * here.
 */
public class HotelRoomDetailActivity extends BrimeliaDialogByAtyWithBlur {

	private TextView confirmView;
	private ImageView photoView;

	// 房间数据
	private TextView roomTitleView;
	private TextView roomPriceView;
	private TextView roomBedView;
	private TextView roomAreaView;
	private TextView roomNoteView;

	@Override
	public int getBackgroundViewId() {
		return 0;
	}

	@Override
	public int getContentViewId() {
		return 0;
	}

	@Override
	public int getPanelViewId() {
		return 0;
	}

	@Override
	public String getPageName() {
		return "房间详情";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_room_detail);
		initViews();
	}

	/**
	 * Runs findViews, initData and bindListeners in that order.
	 */
	private void initViews() {
		findViews();
		initData();
		bindListeners();
	}

	/**
	 * confirmView is set in findViews, which must run first.
	 */
	private void bindListeners() {
		confirmView.setOnClickListener(new HotelRoomDetailClickListener(this));
	}

	private void initData() {

	}

	private void findViews() {
		this.photoView = (ImageView) findViewById(R.id.room_detail_photo);
		this.confirmView = (TextView) findViewById(R.id.confirmBtn);

		this.roomTitleView = (TextView) findViewById(R.id.detail_room_title);
		this.roomPriceView = (TextView) findViewById(R.id.detail_room_price);
		this.roomBedView = (TextView) findViewById(R.id.detail_bed_type);
		this.roomAreaView = (TextView) findViewById(R.id.detail_room_area);
		this.roomNoteView = (TextView) findViewById(R.id.room_detail_note);
	}

}
