package com.brimelia.route.hotel.ui;

import android.view.View;

import com.brimelia.R;

import java.util.HashMap;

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
		// 确定
		case R.id.confirmBtn:
			// Returns the checked brands to the caller.
			activity.saveSelection();
			break;
		// Unchecks every brand; nothing is returned until confirm.
		case R.id.clearBtn:
			for (HashMap<String, String> item : activity.brandItems) {
				item.put("state", "0");
			}
			activity.brandAdapter.notifyDataSetChanged();
			break;
		}
	}

}
