/*
 * Requests one page of POI comments by setting the page on the model's query and posting the query
 * as JSON. It then builds the next pagination from the response.
 */
package com.brimelia.route;

import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.route.hotel.entity.newapi.POICommentQuery;
import com.brimelia.route.hotel.entity.newapi.POICommentResult;

import telvalix.model.pagemodel.TotalNumPagePagination;

import java.util.List;

/**
 * 
 * poi 评论拉取任务
 *
 */
public class POICommentTask extends com.brimelia.common.task.PageAsyncTask<TotalNumPagePagination, POICommentResult, POICommentModel> {
	public POICommentTask(POICommentModel model, TotalNumPagePagination pagination) {
		super(model, pagination);
	}

	@Override
	protected TotalNumPagePagination parsePagination(JsonResult jsonResult, TotalNumPagePagination currentPagination) {
		POICommentModel model = getModel();
		int totalNum = jsonResult.getDataAsJsonObject().getIntValue("totalNum");
		// The next state takes the response's totalNum, the model's current item count (0 when
		// items are null) and nextParam plus one. For example, after page 0 the next request asks
		// for page 1.
		return new TotalNumPagePagination(totalNum, model.getItems() == null ? 0 : model.getItems().size(), currentPagination.getNextParam() + 1);
	}

	@Override
	protected String buildUrl(POICommentModel model, TotalNumPagePagination currentPagination) {
		POICommentQuery query = model.getQuery();
		query.setPage(currentPagination.getNextParam());
		return NetworkClient.getInstance().postQueryNoDevice(JsonUtils.toJsonString(query));
	}

	@Override
	protected List<POICommentResult> parseData(JsonResult jsonResult) {
		return null;
	}
}
