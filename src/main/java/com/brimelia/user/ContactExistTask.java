/*
 * Base for an async JSON task that tags a RegisterQuery with type u003 and sends it as either a
 * device registration or a plain registration, depending on its verify act. It hands the raw
 * JsonResult to the caller unchanged. Base error handling is switched off in the constructor.
 */
package com.brimelia.user;

import android.app.Activity;

import com.brimelia.common.task.NewJsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.user.entity.RegisterQuery;
import com.brimelia.user.entity.VerifyAct;

public abstract class ContactExistTask extends NewJsonAsyncTask<RegisterQuery, Void, JsonResult>
{

    public ContactExistTask(Activity activity)
    {
        super(activity);
        setHandleErrors(false);
    }

    protected JsonResult parseResult(JsonResult jsonResult)
    {
        return jsonResult;
    }

    protected String buildRequest(RegisterQuery... params) throws com.brimelia.BrimeliaInfoException
    {
        RegisterQuery query = params[0];
        // Changes the caller's query object, so the type stays u003 if the same query is reused in
        // another task.
        query.setType("u003");
        // The constant comes first, so a null verify act falls through to the register branch
        // instead of throwing.
        if (VerifyAct.ACT_EXIST.equals(query.getVerifyAct()))
        {
            return NetworkClient.getInstance().registerWithDevice(query);
        }
        else
        {
            return NetworkClient.getInstance().register(query);
        }

    }

    @Override
    protected String buildRequestUrl(RegisterQuery... params) throws com.brimelia.BrimeliaInfoException
    {
        return buildRequest(params);
    }

    @Override
    protected JsonResult convertResult(JsonResult jsonResult)
    {
        return parseResult(jsonResult);
    }

}
