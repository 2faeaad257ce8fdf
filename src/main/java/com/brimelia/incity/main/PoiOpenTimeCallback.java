/*
 * Fetches and shows a point's opening hours on the detail screen. A loading dialog covers the
 * request. On success the body is parsed and an OpenTimePopup is built with the stored name and
 * date.
 */
package com.brimelia.incity.main;

import android.view.Gravity;

import com.brimelia.incity.util.JsonUtil;
import com.brimelia.incity.bean.resbean.PoiOpenTime;
import com.brimelia.incity.main.hotelfilter.OpenTimePopup;

import co.brimelia.api.exception.ApiErrorHandler;

import com.brimelia.incity.async.UtimeSyncCallback;

class PoiOpenTimeCallback extends UtimeSyncCallback
{
	final InCityDetail detail;
	final String poiName;
	final String poiDate;

	PoiOpenTimeCallback(InCityDetail detail, String poiName, String poiDate)
	{
		this.detail = detail;
		this.poiName = poiName;
		this.poiDate = poiDate;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		detail.getLoadingDialog().show2();
	}

	@Override
	public void onError(Exception e)
	{
		detail.getLoadingDialog().dismiss();
		new ApiErrorHandler().handle(detail.getSelfActivity(), e);
	}

	@Override
	public void onSuccess(String str)
	{
		super.onSuccess(str);
		detail.getLoadingDialog().dismiss();
		if (str != null)
		{
			try
			{
				PoiOpenTime openTime = JsonUtil.parseBean(
						str, PoiOpenTime.class);
				// The popup is anchored to headerView with no gravity and is placed at window
				// coordinates 0,0.
				new OpenTimePopup(detail, poiName, openTime, poiDate)
						.showAtLocation(
								detail.headerView,
								Gravity.NO_GRAVITY, 0,
								0);
			}
			catch (NullPointerException e)
			{
				e.printStackTrace();
			}
		}
	}
}
