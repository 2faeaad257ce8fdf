/*
 * Pages through POI comments. Each page is requested by a POICommentTask that reads this model's
 * query and current items, starting from the shared first total-count pagination.
 */
package com.brimelia.route;

import com.brimelia.route.hotel.entity.newapi.POICommentQuery;
import com.brimelia.route.hotel.entity.newapi.POICommentResult;

import common.model.pagemodel.PageModel;
import common.model.pagemodel.PageTask;
import telvalix.model.pagemodel.TotalNumPagePagination;

/**
 * POI 评论拉取结果模块
 * 
 * 
 */
public class POICommentModel extends PageModel<POICommentResult, TotalNumPagePagination> {

	/**
	 * Shared with each task, which sets the page number on it in place before sending.
	 */
	private POICommentQuery query;

	public POICommentModel(POICommentQuery query) {
		this.query = query;
	}

	public POICommentQuery getQuery() {
		return query;
	}

	@Override
	protected PageTask<POICommentResult, TotalNumPagePagination, ? extends PageModel<POICommentResult, TotalNumPagePagination>> 
			newPageTask(TotalNumPagePagination pagination) {
		return new POICommentTask(this, pagination);
	}

	@Override
	protected TotalNumPagePagination createFirstPagination() {
		return TotalNumPagePagination.FIRST_NUM_PAGE_PAGINATION;
	}
}
