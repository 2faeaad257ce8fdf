/*
 * Pages through a hotel list. Each page is fetched by a HotelListTask built from this model and
 * the current pagination, and each result comes back through onPageTaskResult. The model caches
 * the latest successful result so that getCachedData can read its side data. It calls
 * onHotelListLoaded once, for the first result that leaves the model in the normal state with no
 * error. Subclasses supply that callback.
 */
package com.brimelia.route;

import com.brimelia.route.hotel.entity.newapi.HotelListQuery;
import com.brimelia.route.hotel.entity.newapi.HotelListResult;

import common.model.pagemodel.PageModel;
import telvalix.model.pagemodel.PageModelStatus;
import common.model.pagemodel.PageTask;
import common.model.pagemodel.PageTaskResult;

public abstract class HotelListModel extends PageModel<HotelListResult, ListActTotalNumPagePagination>{

	/**
	 * Copied from the query at construction. setQuery does not refresh uid or tid, so they keep
	 * the first query's values.
	 */
	private String uid;
	private String tid;
	private HotelListQuery query;
	/**
	 * Set by the first successful load and never cleared here. HotelListTask.parsePagination
	 * checks it through isLoaded.
	 */
	private boolean loaded = false;
	private PageTaskResult<HotelListResult, ListActTotalNumPagePagination> lastResult;
	public HotelListModel(HotelListQuery query) {
		uid = query.getUid();
		tid=query.getTid();
		this.query = query;
	}
	public HotelListQuery getQuery() {
		return query;
	}
	@Override
	protected PageTask<HotelListResult, ListActTotalNumPagePagination, ? extends PageModel<HotelListResult,ListActTotalNumPagePagination>> 
				newPageTask(ListActTotalNumPagePagination sPagination) {
		return new HotelListTask(this, sPagination);
	}	
	public void setQuery(HotelListQuery query) {
		this.query = query;
	}
	public abstract void onHotelListLoaded(HotelListResult result);
	@Override
	protected void onPageTaskResult(PageTaskResult<HotelListResult, ListActTotalNumPagePagination> result) {
		super.onPageTaskResult(result);
		// An error result leaves the previously cached result in place, so getCachedData still
		// answers from the last good page.
		if (!result.isError()) {
			lastResult = result;
		}
		// Later successful pages still update lastResult but skip the callback, because loaded
		// stays true.
		if (getStatus() == PageModelStatus.Nor && getError() == null && !loaded){
			loaded = true;
			onHotelListLoaded((HotelListResult)result.getOtherData("HotelListResult"));
		}
	}
	public String getUid() {
		return uid;
	}
	public String getTid() {
		return tid;
	}
	/**
	 * What the last loaded page put beside its items, e.g. "HotelListResult".
	 */
	public Object getCachedData(String key) {
		return lastResult == null ? null : lastResult.getOtherData(key);
	}

	/**
	 * Hands the loaded items to the listeners again, as a new load would.
	 */
	public void restoreCache() {
		setData(getData());
	}

	public boolean isLoaded() {
		return loaded;
	}
	@Override
	protected ListActTotalNumPagePagination createFirstPagination() {
		return ListActTotalNumPagePagination.FIRST_NUM_PAGE_PAGINATION;
	}
}
