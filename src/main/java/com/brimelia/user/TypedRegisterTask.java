/*
 * Base for an async JSON task that tags a RegisterQuery with type u002, sends it as an account
 * login and parses the reply's data into a BrimeliaUser. Unlike RegisterTask and UserFetchTask, it
 * does not store the user in UserApplication, so the subclass decides whether to make it current.
 */
package com.brimelia.user;

import android.app.Activity;

import com.brimelia.common.task.NewJsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.user.entity.RegisterQuery;

public abstract class TypedRegisterTask extends NewJsonAsyncTask<RegisterQuery, Void, BrimeliaUser>
{

    public TypedRegisterTask(Activity activity)
    {
        super(activity);
        setHandleErrors(false);
    }

    protected BrimeliaUser parseUser(JsonResult jsonResult)
    {
        return JsonUtils.parseObject(jsonResult.getData(), BrimeliaUser.class);
    }

    protected String buildRequest(RegisterQuery... params) throws com.brimelia.BrimeliaInfoException
    {
        RegisterQuery query = params[0];
        // Changes the caller's query, so reusing it elsewhere carries type u002.
        query.setType("u002");
        return NetworkClient.getInstance().loginAccount(query);
    }

    @Override
    protected String buildRequestUrl(RegisterQuery... params) throws com.brimelia.BrimeliaInfoException
    {
        return buildRequest(params);
    }

    @Override
    protected BrimeliaUser convertResult(JsonResult jsonResult)
    {
        return parseUser(jsonResult);
    }

}
