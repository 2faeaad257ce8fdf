/*
 * Base for an async JSON task that sends an account-verification request built from four string
 * parameters and reports only whether the server answered without an error flag.
 */
package com.brimelia.user;

import android.app.Activity;

import com.brimelia.common.task.NewJsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;

public abstract class BooleanResultTask extends NewJsonAsyncTask<String, Void, Boolean>
{

    public BooleanResultTask(Activity activity)
    {
        super(activity);
        // Error handling in the base task is switched off here, and isSuccess maps an error reply
        // to false.
        setHandleErrors(false);
    }

    protected Boolean isSuccess(JsonResult jsonResult)
    {
        return !jsonResult.isError();
    }

    @Override
    protected String buildRequestUrl(String... params) throws com.brimelia.BrimeliaInfoException
    {
        return buildRequest(params);
    }

    protected String buildRequest(String... params) throws com.brimelia.BrimeliaInfoException
    {
        // Needs at least four parameters, passed to verifyAccount in order; fewer throw
        // ArrayIndexOutOfBoundsException.
        return NetworkClient.getInstance().verifyAccount(params[0], params[1], params[2],
                params[3]);
    }

    @Override
    protected Boolean convertResult(JsonResult jsonResult)
    {
        return isSuccess(jsonResult);
    }

}
