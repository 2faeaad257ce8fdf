/*
 * Fetches one page of hotels for a HotelListModel. buildUrl writes the page number and filter flag
 * into the model's query and sends it. The response data is then parsed twice: once as a list of
 * items, and once as a single HotelListResult stored under that key. parsePagination derives the
 * next page's state from it.
 */
package com.brimelia.route;

import com.brimelia.common.task.PageAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.hotel.entity.newapi.HotelListQuery;
import com.brimelia.route.hotel.entity.newapi.HotelListResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelListTask extends PageAsyncTask<ListActTotalNumPagePagination, HotelListResult, HotelListModel> {
	public HotelListTask( HotelListModel model, ListActTotalNumPagePagination pagination) {
		super(model, pagination);
	}
	@Override
	protected ListActTotalNumPagePagination parsePagination(JsonResult jsonResult, ListActTotalNumPagePagination currentPagination) {
		HotelListModel model = getModel();
		// Both branches build the same pagination from the server's totalNum, the model's current
		// item count (0 when items are null), the next page number and hasFliter 0. Example: from
		// the first pagination (nextParam 0, hasFliter 1), the next one has nextParam 1 and
		// hasFliter 0.
		if(model.isLoaded()){
			int totalNum = jsonResult.getDataAsJsonObject().getIntValue("totalNum");
			return new ListActTotalNumPagePagination(totalNum, model.getItems() == null ? 0
					: model.getItems().size(), currentPagination.getNextParam() + 1,0);
		}else{
			int totalNum = jsonResult.getDataAsJsonObject().getIntValue("totalNum");
			return new ListActTotalNumPagePagination(totalNum, model.getItems() != null ? model.getItems().size():0, 
					currentPagination.getNextParam()+1,0);
		}
	}

	@Override
	protected String buildUrl(HotelListModel model, ListActTotalNumPagePagination currentPagination) {
		HotelListQuery query = model.getQuery (); 
		// This changes the model's own query object in place, so the page and flag stay in it
		// after the call.
		query.setPage (currentPagination.getNextParam ());
		query.setHasFilter(currentPagination.getHasFliter());
		return NetworkClient.getInstance().sendWithUtime(model.getTid (), model.getUid (),
				JsonUtils.toJsonString(model.getQuery()), model.getQuery().getUtime());
	}

	@Override
	protected List<HotelListResult> parseData(JsonResult jsonResult) {
		return JsonUtils.parseArray(jsonResult.getData(), HotelListResult.class);
	}
	@Override
	protected Map<String, Object> parseOtherData(JsonResult jsonResult) {
		HotelListResult listResult = JsonUtils.parseObject(jsonResult.getData(), HotelListResult.class);
		Map<String, Object> otherData = new HashMap<String, Object>();
		otherData.put("HotelListResult", listResult);
		return otherData;
	}
}
