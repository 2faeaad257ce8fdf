package com.brimelia.route.hotel.ui;

import android.view.View;

import com.brimelia.R;

class HotelPinpaiClickListener implements View.OnClickListener {
	final HotelPinpaiActivity activity;

	HotelPinpaiClickListener(HotelPinpaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 取消
		case R.id.back:
			activity.finish();
			// The slide-right animation must be set right after finish() to replace the default
			// exit transition.
			activity.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);

			break;
		// 下一步
		case R.id.btn_next:
			// Leaves this screen through the login flow.
			activity.saveSelection();
			break;
		}
	}

}
