/*
 * Opens the hotel detail screen for a tapped hotel row. It only does so when the network is
 * available; otherwise it shows a no-network toast. It reads the row position from the view's tag,
 * stores it as the fragment's selected index, and passes the hotel's converted data, its rooms,
 * JSON-encoded info, the session's trip id and the adult count.
 */
package com.brimelia.incity.main.fragment;

import com.brimelia.common.application.UserApplication;
import android.view.View;

import co.brimelia.api.query.entry.HotelDetailData;
import co.brimelia.ui.hotel.detail.HotelDetailActivity;

import com.brimelia.R;
import com.brimelia.incity.common.TripHolder;
import com.brimelia.incity.main.viewutil.InCityUtils;
import com.brimelia.incity.util.JsonUtil;
import com.brimelia.route.hotel.entity.newapi.HotelRoom;

import java.util.ArrayList;

class HotelItemClickListener implements View.OnClickListener
{
	final HotelRecAdapter adapter;

	HotelItemClickListener(HotelRecAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.contant_layout: {
				if (InCityUtils.isNetworkAvailable(adapter.fragment.planTravel)) {
					// The tag is the position that HotelRecAdapter.onBindViewHolder stored on the
					// item view, so it indexes the same hotels list.
					int index = (int) v.getTag();
					adapter.fragment.selectedIndex = index;
					HotelDetailData data = InCityUtils.hotelToHotel(adapter.fragment.hotels.get(index));
					ArrayList<HotelRoom> rooms = adapter.fragment.hotels.get(index).getRoom();
					String tid = TripHolder.session.getTid();
					// The name stays null when the plan has no mode-four POI.
					String replaceName = (adapter.fragment.planTravel.findModeFourPoi() != null) ? adapter.fragment.planTravel.findModeFourPoi()
							.getName() : null;
					// The flag passed after data is true only when the tapped hotel's id equals
					// the id of the current mode-four POI.
					HotelDetailActivity.startFromFragment(adapter.fragment,
							adapter.fragment.planTravel,
							data.getId(),
							JsonUtil.toJson(adapter.fragment.hotels.get(index).gethInfo()),
							tid,
							adapter.fragment.planTravel.getRouteIndex(),
							TripHolder.session.getSummary().getAdults(),
							true,
							data,
							adapter.fragment.planTravel.findModeFourPoi() != null && data.getId().equals(adapter.fragment.planTravel.findModeFourPoi()
									.getId()),
							replaceName,
							1041,
							index,
							true,
							rooms);
				} else {
					UserApplication.getInstance().showToast(adapter.fragment.planTravel, adapter.fragment.getString(R.string.no_network_exception));
				}
			}
			break;
		}
	}
}
