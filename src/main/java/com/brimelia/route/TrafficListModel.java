/*
 * Pages through a traffic list the same way as the hotel list. Each page comes from a
 * TrafficListTask, and successful results are cached for getData(key). The first result that
 * leaves the model in the normal state with no error sets loaded, saves the result's filter and
 * calls onTrafficListLoaded once. TrafficListTask reads the cache and the loaded flag to build the
 * next pagination.
 */
package com.brimelia.route;

import com.brimelia.route.traffic.entity.newapi.TrafficFilterInResult;
import com.brimelia.route.traffic.entity.newapi.TrafficListQuery;
import com.brimelia.route.traffic.entity.newapi.TrafficListResult;

import common.model.pagemodel.PageModel;
import telvalix.model.pagemodel.PageModelStatus;
import common.model.pagemodel.PageTask;
import common.model.pagemodel.PageTaskResult;

public abstract class TrafficListModel extends PageModel<TrafficListResult, ListActTotalNumPagePagination>
{
	/**
	 * Taken from the query at construction and not refreshed by setQuery.
	 */
	private String uid;
	private String tid;
	private TrafficListQuery query;
	private boolean loaded = false;
	private PageTaskResult<TrafficListResult, ListActTotalNumPagePagination> lastResult;
	/**
	 * Stays null until the first load. getFilter returns this same field.
	 */
	public TrafficFilterInResult filter;
	public TrafficListModel(TrafficListQuery query)
	{
		uid = query.getUid();
		tid = query.getTid();
		this.query = query;
	}

	public TrafficListQuery getQuery()
	{
		return query;
	}

	@Override
	protected PageTask<TrafficListResult, ListActTotalNumPagePagination, ? extends PageModel<TrafficListResult, ListActTotalNumPagePagination>> newPageTask(ListActTotalNumPagePagination page)
	{
		return new TrafficListTask(this, page);
	}

	public void setQuery(TrafficListQuery query)
	{
		this.query = query;
	}

	public abstract void onTrafficListLoaded(TrafficListResult trafficistResult);

	@Override
	protected void onPageTaskResult(PageTaskResult<TrafficListResult, ListActTotalNumPagePagination> result)
	{
		super.onPageTaskResult(result);
		// An error result keeps the earlier cache, which TrafficListTask then uses for its shown
		// count.
		if (!result.isError())
		{
			lastResult = result;
		}
		if (getStatus() == PageModelStatus.Nor && getError() == null && !loaded)
		{
			loaded = true;
			// Relies on the first successful result carrying a "TrafficListResult" entry, because
			// getFilter is called on it without a null check.
			TrafficListResult trafficResult = (TrafficListResult) result.getOtherData("TrafficListResult");
			filter = trafficResult.getFilter();
			onTrafficListLoaded(trafficResult);
		}
	}

	/**
	 * What the last loaded page put beside its items, e.g. "TrafficListResult".
	 */
	public Object getData(String key)
	{
		return lastResult == null ? null : lastResult.getOtherData(key);
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public String getUid()
	{
		return uid;
	}

	public String getTid()
	{
		return tid;
	}
	
	public TrafficFilterInResult getFilter() {
		return filter;
	}
	@Override
	protected ListActTotalNumPagePagination createFirstPagination() {
		return ListActTotalNumPagePagination.FIRST_NUM_PAGE_PAGINATION;
	}
	
}
