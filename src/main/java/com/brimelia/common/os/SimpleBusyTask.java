/*
 * Adapts the BusyTask model framework to SimpleHttpRequest. doingBackground sends the task's model
 * through a fresh request and returns its BusyTaskResult unchanged, while subclasses build the
 * request from the model and parse the JSON.
 */
package com.brimelia.common.os;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.json.JsonResult;
import com.brimelia.user.entity.BrimeliaUser;

import telvalix.model.busy.BusyModel;
import telvalix.model.busy.BusyTask;
import telvalix.model.busy.BusyTaskResult;

public abstract class SimpleBusyTask<Result, Model extends BusyModel<Result>> extends BusyTask<Result, Model> {

	public SimpleBusyTask(Model model) {
		super(model);
	}

	protected BrimeliaUser getUser() {
		return UserApplication.getInstance().getCurrentUser();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected BusyTaskResult<Result> doingBackground(Model model) {
		SimpleHttpRequest<Model, Result> request = createSimpleHttpRequest();
		return request.call(model);
	}

	/**
	 * 创建http请求
	 * 
	 * @return
	 */
	protected SimpleHttpRequest<Model, Result> createSimpleHttpRequest() {
		// The login check and JSON wrapping are not overridden, so the defaults apply: a login is
		// required and responses are parsed as JsonResult.
		return new SimpleHttpRequest<Model, Result>() {

			@Override
			protected String doRequest(Model... params)
					throws BrimeliaInfoException {
				// call receives the single model, so only params[0] is used.
				return SimpleBusyTask.this.doRequest(params[0]);
			}

			@Override
			protected Result parseResult(JsonResult jsonResult) {
				return SimpleBusyTask.this.parseResult(jsonResult);
			}

		};
	}

	protected abstract String doRequest(Model model) throws BrimeliaInfoException;

	protected abstract Result parseResult(JsonResult jo);

}
