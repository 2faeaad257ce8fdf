/*
 * Runs one HTTP exchange synchronously and maps each outcome to a BusyTaskResult holding either
 * parsed data or a TaskError with a numeric code: 1 not logged in, 2 API error, 3 invalid token, 4
 * network failure, 5 missing or unusable data. call checks the login, invokes doRequest, wraps the
 * text with createJsonResult and only then calls parseResult.
 */
package com.brimelia.common.os;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.BrimeliaNetworkException;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;

import telvalix.model.busy.BusyTaskResult;
import telvalix.model.error.TaskError;

public abstract class SimpleHttpRequest<Params,Result> {

	private static final boolean DEFAULT_REQ_WITH_LOGIN = true;
	
	/**
	 * There is no setter here, so subclasses change the login check by overriding
	 * doReauestWithLogin.
	 */
	private boolean requestWithLogin = DEFAULT_REQ_WITH_LOGIN;
	private JsonResult jsonResult;
	
	public BusyTaskResult<Result> call(Params... params){
		BusyTaskResult<Result> taskResult = new BusyTaskResult<Result>();
		if(doReauestWithLogin()){
			if(!UserApplication.getInstance().isLoggedIn()){
				taskResult.setError(new TaskError(1,"未登录"));
				return taskResult;
			}	
		}
		final String res;
		
		// Only the two Brimelia exceptions are caught; any other exception from doRequest,
		// wrapping or parsing reaches the caller.
		try {
			res = doRequest(params);
			JsonResult jo = createJsonResult(res);
			// Stored before the checks, so getJsonResult returns the wrapped response even when
			// call reports an error.
			jsonResult = jo;
			if(jo == null){
				TaskError error = new TaskError(5, "服务器数据出错了，请稍后再试。");
				taskResult.setError(error);
			}else if (jo.isError()) {
				// Token-invalid responses become code 3, which BrimeliaAsyncTask answers with its
				// token dialog; the API error id is copied only when the error object exists.
				TaskError error = new TaskError(jo.isTokenInvalid() ? 3
						: 2, jo.getErrorMsg());
				if (jo.getError() != null)
					error.setApiCode(jo.getError().getError_id());
				taskResult.setError(error);
			}else if(jo.isErrorByApiError()){
				TaskError error = new TaskError(2, jo.getErrorMsg());
				error.setApiCode(jo.getError().getError_id());
				taskResult.setError(error);
			}else {
				Result result = parseResult(jo);
				// A null parse result counts as bad data, code 5.
				if (result != null) {
					taskResult.setData(result);
				} else {
					TaskError error = new TaskError(5, "服务器数据出错了，请稍后再试。");
					taskResult.setError(error);
				}

			}
			
		} catch (BrimeliaNetworkException e) {
			// BrimeliaNetworkException must be caught before BrimeliaInfoException, or code 4 would
			// never be produced.
			TaskError error = new TaskError(4, e.getMessage());
			taskResult.setError(error);
		} catch (BrimeliaInfoException e) {
			// Only the exception message is kept; no code is passed here.
			TaskError error = new TaskError(e.getMessage());
			taskResult.setError(error);
		}
		return taskResult;
	}
	
	
	/**
	 * 获取网络解析json结果
	 * @return
	 */
	public JsonResult getJsonResult() {
		return jsonResult;
	}
	
	protected boolean doReauestWithLogin() {
		return requestWithLogin;
	}
	
	/**
	 * 创建用json封装的response
	 * 
	 * @param res
	 * @return
	 */
	protected JsonResult createJsonResult(String res) {
		return Json2Object.createJavaBean(res, JsonResult.class);
	}
	
	/**
	 * 提供异步请求
	 * 
	 * @return
	 * @throws BrimeliaInfoException
	 */
	protected abstract String doRequest(Params... params)throws BrimeliaInfoException;
	
	/**
	 * 处理解析结果
	 * 
	 * @param jo
	 * @return
	 */
	protected abstract Result parseResult(JsonResult jo);
}
