/*
 * Loads one page for a PageTask through SimpleHttpRequest and returns a PageTaskResult holding the
 * page's items, the next Pagination and any error from the call.
 */
package com.brimelia.common.os;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.net.json.JsonResult;

import java.util.List;

import telvalix.model.busy.BusyTaskResult;
import telvalix.model.pagemodel.PageModel;
import telvalix.model.pagemodel.PageTask;
import telvalix.model.pagemodel.PageTaskResult;
import telvalix.model.pagemodel.Pagination;

public abstract class SimpleHttpPageLoadTask<D, P extends Pagination, M extends PageModel<D, P>> extends
		PageTask<D, P, M> {

	public SimpleHttpPageLoadTask(M source, P p) {
		super(source, p);
	}

	@Override
	protected PageTaskResult<D, P> doingBackground(final M model, final P pagination) {

		SimpleHttpRequest<Object, PageTaskResult<D, P>> request = new SimpleHttpRequest<Object, PageTaskResult<D, P>>() {

			@Override
			protected String doRequest(Object... params) throws BrimeliaInfoException {
				// The varargs are ignored; the model and pagination captured from doingBackground
				// are used instead.
				return SimpleHttpPageLoadTask.this.doRequest(model, pagination);
			}

			@Override
			protected PageTaskResult<D, P> parseResult(JsonResult jsonResult) {
				PageTaskResult<D, P> pageTaskResult = new PageTaskResult<D, P>();
				List<D> ds = SimpleHttpPageLoadTask.this.parseResult(jsonResult);
				// The next pagination is parsed even when the list is null, but is stored only
				// together with a non-null list.
				P p = SimpleHttpPageLoadTask.this.parseNextPagination(jsonResult, pagination);
				if (ds != null) {
					pageTaskResult.setData(ds);
					pageTaskResult.setPagination(p);
				}
				// This is never null, so call reports a null page list as success with empty data
				// rather than as error code 5.
				return pageTaskResult;
			}

		};

		BusyTaskResult<PageTaskResult<D, P>> r = request.call(model, pagination);
		// 尝试获取 内部result
		PageTaskResult<D, P> pageTaskResult = r.getData();
		// On any error call leaves the data unset, so an empty result is made to carry the error.
		if (pageTaskResult == null) {
			pageTaskResult = new PageTaskResult<D, P>();
		}
		// 强制替换error
		pageTaskResult.setError(r.getError());

		return pageTaskResult;
	}


	/**
	 * 请求
	 * 
	 * @return
	 * @throws BrimeliaInfoException
	 */
	protected abstract String doRequest(M model, P p) throws BrimeliaInfoException;

	/**
	 * 解析当前页的数据
	 * 
	 * @param jo
	 * @return
	 */
	protected abstract List<D> parseResult(JsonResult jo);

	/**
	 * 解析下一分页信息
	 * 
	 * @param jo
	 * @param pagination
	 * @return
	 */
	protected abstract P parseNextPagination(JsonResult jo, P pagination);

}
