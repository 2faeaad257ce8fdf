package com.brimelia.route.hotel.ui;

import com.brimelia.R;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.api.response.entry.HotelRoomInfo;
import co.brimelia.common.util.StringResourceHelper;

import com.brimelia.dialog.BrimeliaDialogByAtyWithBlur;

/**
 * Dialog-style room detail screen: the room passed as the Serializable extra "roomInfo", on a
 * panel over a dimmed area whose tap closes it. It is opened with no snapshot to blur, so the
 * base class never looks up the background view, whose id stays 0.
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
		return R.id.re_root;
	}

	@Override
	public int getPanelViewId() {
		return R.id.ll_dialog;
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
		HotelRoomInfo room = (HotelRoomInfo) getIntent().getSerializableExtra("roomInfo");
		roomTitleView.setText(room.getType());
		roomPriceView.setText(StringResourceHelper.getDefaultText() + (int) room.getPrice());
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
