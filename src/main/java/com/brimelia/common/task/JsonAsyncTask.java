/*
 * Connects the dialog-backed AsyncTask to BusyTask. doInBackground runs a JsonTaskDelegate on the
 * worker thread, and the delegate calls this task's buildRequestUrl, parseJson and convertResult.
 * onPostExecute dismisses the dialog, then either passes the data to onSuccess or handles the
 * error. Errors go first to handleCustomError, which subclasses can override to take them over;
 * otherwise each code maps to a message, a login request or closing the activity.
 */
package com.brimelia.common.task;

import android.app.Activity;

import co.brimelia.base.ActivityHost;

import com.brimelia.common.application.UserApplication;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.user.entity.BrimeliaUser;

import common.model.busy.BusyTaskResult;
import common.model.error.TaskError;

import testmioji.DebugLog;

public abstract class JsonAsyncTask<Params, Progress, Result> extends
		DialogAsyncTask<Params, Progress, BusyTaskResult<Result>> {

	public JsonAsyncTask(Activity activity) {
		super(activity);
	}

    protected String mockResponse = "{\"code\":2,\"data\":{\"eror_id\":2,\"error_str\":\"前端测试一次\"}}";
    /**
     * The delegate uses handleErrors as its shouldCheckNetwork answer, so turning it off skips the
     * logged-in check; handleError below runs either way.
     */
    private boolean handleErrors = true;
    /**
     * Closes the activity only on codes 4 and 5.
     */
    private boolean finishOnError = true;

    protected BrimeliaUser getUser(){
        return UserApplication.getInstance().getCurrentUser();
    }

    private void handleError(TaskError error){
        if(!handleCustomError(error)){
            switch (error.getCode()) {
                case 1:
                case 2:
                    UserApplication.getInstance().showMessage(error.getMsg());
                    break;
                case 3:
                    // Login is requested only if the activity implements ActivityHost; otherwise
                    // code 3 shows nothing.
                    if(getActivity() instanceof ActivityHost)
                        ((ActivityHost)getActivity()).requireLogin();
                    break;
                case 4:
                case 5:
                    UserApplication.getInstance().showMessage(error.getMsg());
                    if(finishOnError)
                        getActivity().finish();
                    break;

                default:
                    UserApplication.getInstance().showMessage("- -!");
                    DebugLog.log("");
                    break;
            }
        }
    }

	@Override
	protected BusyTaskResult<Result> doInBackground(Params... params) {
		return runTask(params);
	}

	@Override
	protected void onPostExecute(BusyTaskResult<Result> result) {
		// super is not called here; onResult calls the parent's onPostExecute itself, so the
		// dialog is dismissed before the result is handled.
		onResult(result);
	}

	protected BusyTaskResult<Result> runTask(Params... params) {
		return createTaskRunner().execute(params);
	}

	protected abstract String buildRequestUrl(Params... params) throws com.brimelia.BrimeliaInfoException;

    protected boolean handleCustomError(TaskError error){
        return false;
    }

	protected abstract Result convertResult(JsonResult result);

	/**
	 * A new delegate is made for each run; subclasses can override this to supply a different
	 * BusyTask.
	 */
	protected BusyTask<Params, Result> createTaskRunner() {
		return new JsonTaskDelegate(this);
	}

	protected JsonResult parseJson(String json) {
		return JsonUtils.parseObject(json, JsonResult.class);
	}

	protected void onResult(BusyTaskResult<Result> result) {
		super.onPostExecute(result);
		// When the task is cancelled, handling stops after the dialog is dismissed.
		if (isCancelled()) {
			return;
		}
		if (result.isError()) {
			handleError(result.getError());
		} else {
			onSuccess(result.getData());
		}
	}

	protected abstract void onSuccess(Result result);

    public void setFinishOnError(boolean finishOnError) {
        this.finishOnError = finishOnError;
    }

    public void setHandleErrors(boolean handleErrors) {
        this.handleErrors = handleErrors;
    }

    public boolean isHandleErrors() {
        return handleErrors;
    }
}
