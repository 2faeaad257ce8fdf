/*
 * Loads one page of the user's trip list. doRequest sends type, token, user id and page id, in
 * that order, and parseResult reads "list" into TravelList objects and "totalNum" into a field.
 * The total is only set while parsing, so getTotalNum returns 0 until a response has been parsed.
 */
package com.brimelia.travel;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.travel.entity.TravelList;

import java.util.List;

/**
 * <p>我的自由行列表。获得用户所用的自由行程单</p>
 */
public abstract class LoadTravel extends BrimeliaAsyncTask<String, String, List<TravelList>> {

	private int totalNum;

	public LoadTravel(Activity activity) {
		super(activity);
		setNeedShowLoadDialog(false);
		setCloseActivityWhenNoNet(false);
	}

	@Override
	protected String doRequest(String... params) throws BrimeliaInfoException {
		String type = params[0];
		String token = params[1];
		String uid = params[2];
		String pageid = params[3];


		return HttpClient.getInstance().getList(type, token, uid, pageid);
	}

	@Override
	protected List<TravelList> parseResult(JsonResult jsonResult) {
		// The data string must be a JSON object holding both the list and the total.
		JSONObject json = JSONObject.parseObject(jsonResult.getData());
		List<TravelList> travelList = Json2Object.createJavaListBean(json.getString("list"), TravelList.class);
		// fastjson's getIntValue yields 0 when "totalNum" is missing or null.
		totalNum = json.getIntValue("totalNum");
		return travelList;
	}
	
	public int getTotalNum()
	{
		return totalNum;
	}
}
