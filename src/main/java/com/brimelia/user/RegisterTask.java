/*
 * Base for an async JSON task that tags a RegisterQuery with type u001 and sends it as an account
 * registration. On reply it parses the returned user and makes it the application's current user.
 * The constructor sets a title and turns off both finishing on error and the base error handling.
 */
package com.brimelia.user;

import android.app.Activity;

import com.brimelia.common.application.UserApplication;
import com.brimelia.common.task.NewJsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.user.entity.BrimeliaUser;
import com.brimelia.user.entity.RegisterQuery;

public abstract class RegisterTask extends NewJsonAsyncTask<RegisterQuery, Void, BrimeliaUser>
{

    public RegisterTask(Activity activity)
    {
        super(activity);
        setFinishOnError(false);
        setHandleErrors(false);
        setTitle("注册中...");
    }

    protected BrimeliaUser parseUser(JsonResult jsonResult)
    {
        // There is no isError check here: whatever the data holds is parsed and stored as the
        // current user.
        BrimeliaUser user = JsonUtils.parseObject(jsonResult.getData(), BrimeliaUser.class);
        UserApplication.getInstance().setCurrentUser(user);
        return user;
    }

    protected String buildRequest(RegisterQuery... params) throws com.brimelia.BrimeliaInfoException
    {
        RegisterQuery query = params[0];
        // Overwrites any type already set on the caller's query object.
        query.setType("u001");
        return NetworkClient.getInstance().registerAccount(query);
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
