/*
 * Follows the same flow and error codes as SimpleHttpRequest but is typed to JsonResultNew
 * throughout, so parseResult and getJsonResult receive that type. The two classes are independent
 * and share no base.
 */
package com.brimelia.common.os;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.BrimeliaNetworkException;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResultNew;

import telvalix.model.busy.BusyTaskResult;
import telvalix.model.error.TaskError;

public abstract class SimpleHttpRequestNew<Params,Result> {

	private static final boolean DEFAULT_REQ_WITH_LOGIN = true;
	
	/**
	 * Stays true unless doReauestWithLogin is overridden; when true, a logged-out user gets code 1
	 * and no request is sent.
	 */
	private boolean requestWithLogin = DEFAULT_REQ_WITH_LOGIN;
	private JsonResultNew jsonResultNew;
	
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
			JsonResultNew jono = createJsonResult(res);
			// Saved before classification, so even failed responses stay readable through
			// getJsonResult.
			jsonResultNew = jono;
			if(jono == null){
				TaskError error = new TaskError(5, "服务器数据出错了，请稍后再试。");
				taskResult.setError(error);
			}else if (jono.isError()) {
				// Code 3 is chosen only when the response's own code is 3, and any other error
				// becomes 2; e.g. a response code of 2 maps to TaskError code 2.
				TaskError error = new TaskError(jono.getCode() == 3 ? 3
						: 2, jono.getErrorMsg());
				error.setApiCode(jono.getError().getError_id());
				taskResult.setError(error);
			}else if(jono.isErrorByApiError()){
				TaskError error = new TaskError(2, jono.getErrorMsg());
				error.setApiCode(jono.getError().getError_id());
				taskResult.setError(error);
			}else {
				Result result = parseResult(jono);
				// A null parse result is reported as code 5 rather than as an empty success.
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
			// Only the exception message is kept; this constructor receives no code.
			TaskError error = new TaskError(e.getMessage());
			taskResult.setError(error);
		}
		return taskResult;
	}
	
	
	/**
	 * 获取网络解析json结果
	 * @return
	 */
	public JsonResultNew getJsonResult() {
		return jsonResultNew;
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
	protected JsonResultNew createJsonResult(String res) {
		return Json2Object.createJavaBean(res, JsonResultNew.class);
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
	protected abstract Result parseResult(JsonResultNew jo);
}
