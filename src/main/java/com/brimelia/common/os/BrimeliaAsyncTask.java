/*
 * Runs an HTTP call on the background thread through a SimpleHttpRequest whose steps (request,
 * JSON wrapping, parsing, login check) are delegated back to this task. On the UI thread it then
 * turns the BusyTaskResult into either onResult or a standard error reaction. Subclasses supply
 * doRequest, parseResult and onResult, and may override createJsonResult or customHandleError. The
 * parent's loading dialog is dismissed before the result is dispatched, and a cancelled task
 * dispatches nothing.
 */
package com.brimelia.common.os;

import android.app.Activity;

import com.brimelia.BaseActivity;
import com.brimelia.BaseFragmentActivity;
import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.DialogMsg;
import com.brimelia.dialog.BrimeliaAlertDialog;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.user.entity.BrimeliaUser;

import telvalix.model.busy.BusyTaskResult;
import telvalix.model.error.TaskError;

import testmioji.DebugLog;

/**
 * 处理http结果
 * 
 * @param <Params>
 * @param <Progress>
 * @param <Result>
 */
public abstract class BrimeliaAsyncTask<Params, Progress, Result> extends
		AsyncTaskWithLoadDialog<Params, Progress, BusyTaskResult<Result>> {

	private static final boolean DEFAULT_REQ_WITH_LOGIN = true;
	
	/**
	 * A success-shaped response body: code 0 with an empty data object.
	 */
	protected static final  String RESUST_OK_WITHOUT_DATA = "{\"code\":0,\"data\":{}}";
	
	
	protected String testErrorRes = "{\"code\":2,\"data\":{\"eror_id\":2,\"error_str\":\"前端测试一次\"}}"; 

	/**
	 * When true, SimpleHttpRequest.call returns error code 1 without calling doRequest if no user
	 * is logged in.
	 */
	private boolean requestWithLogin = DEFAULT_REQ_WITH_LOGIN;
	private boolean closeActivityWhenNoNet = true;
	
	/**
	 * Set only when parseResult is reached, which happens only for a response without error, so it
	 * stays null after a failed call.
	 */
	private JsonResult jsonResult;

	protected BrimeliaUser getUser() {
		return UserApplication.getInstance().getCurrentUser();
	}

	public BrimeliaAsyncTask(Activity context) {
		super(context);
	}
	
	
	public JsonResult getJsonResult() {
		return jsonResult;
	}

	/**
	 * Blocks the calling thread for s milliseconds; an interruption is printed and swallowed.
	 */
	protected void debugWait(long s){
		try {
			Thread.sleep(s);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected BusyTaskResult<Result> doInBackground(Params... params) {
		// A new request object is made for each run, so no request state carries over between
		// executions.
		SimpleHttpRequest<Params, Result> request = createSimpleHttpRequest();
		return request.call(params);
	}

	/**
	 * 创建http请求
	 * 
	 * @return
	 */
	protected SimpleHttpRequest<Params, Result> createSimpleHttpRequest() {
		return new SimpleHttpRequest<Params, Result>() {

			@Override
			protected String doRequest(Params... params)
					throws BrimeliaInfoException {
				return BrimeliaAsyncTask.this.doRequest(params);
			}

			@Override
			protected Result parseResult(JsonResult jsonResult) {
				BrimeliaAsyncTask.this.jsonResult = jsonResult;
				return BrimeliaAsyncTask.this.parseResult(jsonResult);
			}
			
			@Override
			protected boolean doReauestWithLogin() {
				return BrimeliaAsyncTask.this.doReauestWithLogin();
			}
			
			@Override
			protected JsonResult createJsonResult(String res) {
				return BrimeliaAsyncTask.this.createJsonResult(res);
			}

		};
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
	
	public void setCloseActivityWhenNoNet(boolean closeActivityWhenNoNet) {
		this.closeActivityWhenNoNet = closeActivityWhenNoNet;
	}

	@Override
	protected void onPostExecute(BusyTaskResult<Result> taskResult) {
		// The parent dismisses the loading dialog before any error dialog or onResult runs.
		super.onPostExecute(taskResult);
		if (isCancelled()) {
			return;
		}
		if (taskResult.isError()) {
			handleError(taskResult.getError());
		} else {
			onResult(taskResult.getData());
		}

	}

	private void handleError(TaskError error) {
		// 子类可自行处理错误
		if (customHandleError(error)) {
			return;
		}

		// Codes come from SimpleHttpRequest.call: 1 not logged in, 2 API error, 3 invalid token, 4
		// network failure, 5 missing or unusable data.
		switch (error.getCode()) {
		case 1:
			UserApplication.getInstance()
					.showMessage(error.getMsg());
			break;
		case 2:
			UserApplication.getInstance()
					.showMessage(error.getMsg());
			break;
		case 3:
			BrimeliaAlertDialog.getInstance().showTokenInvalidDialog(
					getContext(), error.getMsg());
			break;
		case 4:
			Activity context = getContext();
			// Base activities show their own network dialog, and any other activity falls back to
			// the shared alert; all three paths pass closeActivityWhenNoNet.
			if (context instanceof BaseActivity) {
				((BaseActivity) context).showNetErrorDialog(
						closeActivityWhenNoNet,
						DialogMsg.createByString(error.getMsg()));
			} else if (context instanceof BaseFragmentActivity) {
				((BaseFragmentActivity) context).showNetErrorDialog(
						closeActivityWhenNoNet,
						DialogMsg.createByString(error.getMsg()));
			} else {
				BrimeliaAlertDialog.getInstance()
						.showNetExceptionDialogConfirmToFinish(
								context,
								DialogMsg.createByString(error.getMsg()),
								closeActivityWhenNoNet);
			}

			break;
		case 5:
			// Bad data also passes closeActivityWhenNoNet as the flag of the confirm dialog.
			BrimeliaAlertDialog.getInstance().showErrorConfirmToFinish(
					getContext(), error.getMsg(), "好的", closeActivityWhenNoNet);
			break;
		default:
			// Unknown codes show a placeholder message and are logged.
			UserApplication.getInstance()
					.showMessage("- -!");
			DebugLog.e("未定义的error code");
			break;
		}
	}

	/**
	 * request with login
	 * <p>
	 * default {@value #DEFAULT_REQ_WITH_LOGIN}
	 * 
	 * @param requestWithLogin
	 */
	public void setRequestWithLogin(boolean requestWithLogin) {
		this.requestWithLogin = requestWithLogin;
	}
	
	public boolean doReauestWithLogin() {
		return requestWithLogin;
	}

	/**
	 * 提供给子类重写
	 * 
	 * @param error
	 * @return true 为不再调用默认错误处理方法
	 */
	protected boolean customHandleError(TaskError error) {
		return false;
	}

	/**
	 * 提供异步请求
	 * 
	 * @return
	 * @throws BrimeliaInfoException
	 */
	protected abstract String doRequest(Params... params)
			throws BrimeliaInfoException;

	/**
	 * 处理解析结果
	 * 
	 * @param jo
	 * @return
	 */
	protected abstract Result parseResult(JsonResult jo);

	protected abstract void onResult(Result result);
}
