/*
 * Extends the total-count pagination with an int hasFliter flag that the list tasks copy into
 * their queries. hasFilter() reports true only when the flag is 0.
 */
package com.brimelia.route;

import telvalix.model.pagemodel.TotalNumPagePagination;

/**
 * 
 * 含有总的item数量,列表页item数量,下一页参数,还有是否有筛选条件的分页参数model
 *
 */
public class ListActTotalNumPagePagination  extends TotalNumPagePagination{

	/**
	 * Starts with itemCount -1, nothing shown, page 0 and hasFliter 1, so hasFilter() is false for
	 * the first request.
	 */
	public static final ListActTotalNumPagePagination FIRST_NUM_PAGE_PAGINATION = new ListActTotalNumPagePagination(-1, 0, 0,1);
	
	public ListActTotalNumPagePagination(int itemCount, int showItemCount, int nextParam,int hasFliter) 
	{
		super(itemCount, showItemCount, nextParam);
		this.hasFliter=hasFliter;
	}
	/** 列表中是否已经有筛选条件选择或者重排已经选择完成,默认没有加载完成 */
	private int hasFliter;
	public int getHasFliter() {
		return hasFliter;
	}
	/** 
	 * hasFliter=0代表有筛选条件或者已经有人刷选了完重排,当前的数据在后台已经存在,只要取页面数据即可,不需要做价格重排的过程.<br>
	 * hasFliter=1代表没有筛选,需要做重新拖datacenter的事情.
	 */
	public boolean hasFilter(){
		return hasFliter==0;
	}

}
