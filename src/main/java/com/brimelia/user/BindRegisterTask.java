/*
 * Base for an async JSON task that takes a RegisterQuery, sends one of two network requests
 * depending on the query's bind flag, and turns the reply into a BrimeliaUser that also becomes
 * the application's current user. NewJsonAsyncTask reaches this class through the buildRequestUrl
 * and convertResult overrides.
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

public abstract class BindRegisterTask extends NewJsonAsyncTask<RegisterQuery, Void, BrimeliaUser>
{

    /**
     * Holds the first parameter of the last buildRequest call so subclasses can read it
     * afterwards; null until then.
     */
    protected RegisterQuery query;

    public BindRegisterTask(Activity activity)
    {
        super(activity);
    }

    protected BrimeliaUser parseUser(JsonResult jsonResult)
    {
        // Parses the reply's data into a user and registers it with UserApplication as the current
        // user before returning it.
        BrimeliaUser user = JsonUtils.parseObject(jsonResult.getData(), BrimeliaUser.class);
        UserApplication.getInstance().setCurrentUser(user);
        return user;
    }

    protected String buildRequest(RegisterQuery... params) throws com.brimelia.BrimeliaInfoException
    {
        // Only the first parameter is used; an empty params array throws
        // ArrayIndexOutOfBoundsException.
        query = params[0];
        // A true isToBind flag selects the verify-code request, and false selects the OAuth bind
        // request.
        if (query.isToBind())
        {
            return NetworkClient.getInstance().requestVerifyCode(query);
        }
        else
        {
            return NetworkClient.getInstance().bindOauth(query);
        }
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
