/*
 * Fetches one page of traffic options for a TrafficListModel. buildUrl writes the page and filter
 * flag into the model's query and sends it with the tid and uid. The response data is parsed both
 * as an item list and as one TrafficListResult stored under that key. parsePagination builds the
 * next state.
 */
package com.brimelia.route;

import com.brimelia.common.task.PageAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.traffic.entity.newapi.TrafficListQuery;
import com.brimelia.route.traffic.entity.newapi.TrafficListResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrafficListTask extends PageAsyncTask<ListActTotalNumPagePagination, TrafficListResult, TrafficListModel> {
	public TrafficListTask( TrafficListModel model, ListActTotalNumPagePagination pagination) {
		super(model, pagination);
	}
	@Override
	protected ListActTotalNumPagePagination parsePagination(JsonResult jsonResult, ListActTotalNumPagePagination currentPagination) {
		TrafficListModel model = getModel();
		// The total comes from the "total" field. The shown count is the size of the route list in
		// the result the model cached last, or 0 when nothing is cached or that list is null. The
		// branches differ only in hasFliter: 0 once the model has loaded, 1 before. Example:
		// before loading, a response with total 40 and a cached list of 10 gives (40, 10,
		// nextParam + 1, 1).
		if(model.isLoaded()){
			int totalNum = jsonResult.getDataAsJsonObject().getIntValue("total");
			TrafficListResult preResult = (TrafficListResult)model.getData("TrafficListResult");
			
			return new ListActTotalNumPagePagination(totalNum, preResult==null?0
					:preResult.getRouteTraffics()==null?0:preResult.getRouteTraffics().size(), 
					 currentPagination.getNextParam() + 1,0);
		}else{
			
				int totalNum = jsonResult.getDataAsJsonObject().getIntValue("total");
				TrafficListResult preResult = (TrafficListResult)model.getData("TrafficListResult");
				return new ListActTotalNumPagePagination(totalNum, preResult==null?0
						:preResult.getRouteTraffics()==null?0:preResult.getRouteTraffics().size(), 
						 currentPagination.getNextParam() + 1,1);
			

		}
	}

	@Override
	protected String buildUrl(TrafficListModel model, ListActTotalNumPagePagination currentPagination) {
		TrafficListQuery query = model.getQuery (); 
		query.setPage (currentPagination.getNextParam ());
		// The flag sent is the one carried by the current pagination, so a value set by
		// parsePagination takes effect on the following request.
		query.setHasFilter(currentPagination.getHasFliter());
		return NetworkClient.getInstance().sendWithUid(model.getTid (), model.getUid (),
				JsonUtils.toJsonString(query));
	}

	@Override
	protected List<TrafficListResult> parseData(JsonResult jsonResult) {
		return JsonUtils.parseArray(jsonResult.getData(), TrafficListResult.class);
	}
	@Override
	protected Map<String, Object> parseOtherData(JsonResult jsonResult) {
		TrafficListResult listResult = JsonUtils.parseObject(jsonResult.getData(), TrafficListResult.class);
		Map<String, Object> otherData = new HashMap<String, Object>();
		otherData.put("TrafficListResult", listResult);
		return otherData;
	}
}
