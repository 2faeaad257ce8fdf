/*
 * Fetches one page of the travel list for the given page number, without a progress dialog and
 * without finishing the activity on error. Parsing reads the "list" array and "totalNum" from the
 * response data. The total is kept on the task and can be read through getTotalNum once
 * convertResult has run.
 */
package com.brimelia.travel;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.brimelia.common.task.JsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.travel.entity.TravelList;

import java.util.List;

public abstract class TravelListTask extends JsonAsyncTask<Integer, Void, List<TravelList>> {

private int totalNum;
	
	public TravelListTask(Activity mContext) {
		super(mContext);
		setShowDialog(false);
		setFinishOnError(false);
	}
	
	protected String buildTravelListRequest(Integer... travels) throws com.brimelia.BrimeliaInfoException {
		return NetworkClient.getInstance().fetchPage(travels[0]);
	}

	@Override
	protected String buildRequestUrl(Integer... objects) throws com.brimelia.BrimeliaInfoException {
		return buildTravelListRequest(objects);
	}
	
	protected List<TravelList> parseTravelList(JsonResult result){
		JSONObject json = JSONObject.parseObject(result.getData());
		List<TravelList> travelList = JsonUtils.parseArray(json.getString("list"), TravelList.class);
		// getIntValue gives 0 when totalNum is absent, so getTotalNum also reports 0 before any
		// parse.
		totalNum = json.getIntValue("totalNum");
		return travelList;
	}
	
	@Override
	protected List<TravelList> convertResult(JsonResult result) {
		return parseTravelList(result);
	}

	public int getTotalNum() {
		return totalNum;
	}

}
