/*
 * Builds a start-date request URL from the first AskStartDate argument and turns the response data
 * into a ReceiveStartDate. A parsed object that reports itself invalid is returned as null, so
 * subclasses get null for both missing and invalid data.
 */
package com.brimelia.travel;

import android.app.Activity;

import com.brimelia.common.task.JsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.travel.entity.AskStartDate;
import com.brimelia.travel.entity.ReceiveStartDate;

public abstract class StartDateTask extends JsonAsyncTask{
	
	public StartDateTask(Activity mContext) {
		super(mContext);
	}
	
	protected ReceiveStartDate parseStartDate(JsonResult result){
        ReceiveStartDate start = JsonUtils.parseObject(result.getData(), ReceiveStartDate.class);
         if(null != start && !start.isValid()) {
             start = null;
         }
        return start;
	}
	
	protected String buildStartDateRequest(AskStartDate... mp){
		// Needs at least one argument, and only the first one is sent.
		return NetworkClient.getInstance().askStartDate(mp[0]);
	}

	@Override
	protected String buildRequestUrl(Object[] objects) {
		return buildStartDateRequest((AskStartDate[]) objects);
	}

	@Override
	protected Object convertResult(JsonResult result) {
		return parseStartDate(result);
	}
	
	
	
}
