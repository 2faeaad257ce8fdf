/*
 * Runs one JSON request synchronously and wraps the outcome in a BusyTaskResult that holds either
 * converted data or a TaskError with a numeric code. The string that buildRequestUrl returns is
 * passed straight to parseJson, so it must be the response body itself. convert then maps a
 * successful JsonResult to the result type. ErrorHandler and JsonAsyncTask act on the error codes
 * set here.
 */
package com.brimelia.common.task;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.BrimeliaNetworkException;
import com.brimelia.common.application.UserApplication;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;

import common.model.busy.BusyTaskResult;
import common.model.error.TaskError;

public abstract class BusyTask<Params,Result> {
    private JsonResult lastResult;
    private boolean checkNetwork = true;

    protected JsonResult parseJson(String json) {
        return JsonUtils.parseObject(json, JsonResult.class);
    }

    protected abstract String buildRequestUrl(Params...params) throws com.brimelia.BrimeliaInfoException;

    protected abstract Result convert(JsonResult result);

    protected boolean shouldCheckNetwork(){
        return checkNetwork;
    }


    public BusyTaskResult<Result> execute(Params...params){
        BusyTaskResult<Result> result = new BusyTaskResult<>();
        // When the check is on and no user is logged in, the task fails with code 1 and an empty
        // message before any request is made.
        if(shouldCheckNetwork() && ! UserApplication.getInstance().isLoggedIn()){
            result.setError(new TaskError(1,""));
            return result;
        }
        try {
            JsonResult jsonResult = parseJson(buildRequestUrl(params));
            // lastResult keeps the parsed response, even when it is null.
            lastResult = jsonResult;
            if (jsonResult == null) {
                result.setError(new TaskError(5, "服务器数据出错了，请稍后再试。"));
            } else {
                // An error response becomes code 3 if the token is invalid and code 2 otherwise,
                // and carries the API error id when one is present.
                if (jsonResult.isError()) {
                    TaskError error = new TaskError(
                            jsonResult.isTokenInvalid() ? 3 : 2,
                            jsonResult.getErrorMsg());
                    if (jsonResult.getError() != null)
                        error.setApiCode(jsonResult.getError().getError_id());
                    result.setError(error);
                } else if (jsonResult.isErrorByApiError()) {
                    TaskError error = new TaskError(2,
                            jsonResult.getErrorMsg());
                    error.setApiCode(jsonResult.getError().getError_id());
                    result.setError(error);
                } else {
                    Result d = convert(jsonResult);
                    // A null from convert is treated like an unreadable response, code 5.
                    if(d!=null){
                        result.setData(d);
                    }else {
                        result.setError(new TaskError(5, "服务器数据出错了，请稍后再试。"));
                    }
                }
            }
        } catch (BrimeliaNetworkException e) {
            // Network failures map to code 4; an info exception uses TaskError's one-argument
            // constructor.
            result.setError(new TaskError(4, e.getMessage()));
        } catch (BrimeliaInfoException e) {
            result.setError(new TaskError(e.getMessage()));
        }
        return result;
    }

}
