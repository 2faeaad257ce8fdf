/*
 * Base for an async JSON task that requests the default data with no parameters, parses the
 * reply's data into a BrimeliaUser and makes it the application's current user. onSuccess forwards
 * its result to onUserLoaded, which subclasses implement.
 */
package com.brimelia.user;

import android.app.Activity;

import com.brimelia.common.application.UserApplication;
import com.brimelia.common.task.NewJsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.user.entity.BrimeliaUser;

public abstract class UserFetchTask extends NewJsonAsyncTask<Void, Void, BrimeliaUser>
{

    public UserFetchTask(Activity activity)
    {
        super(activity);
    }

    protected BrimeliaUser parseUser(JsonResult jsonResult)
    {
        BrimeliaUser user = JsonUtils.parseObject(jsonResult.getData(), BrimeliaUser.class);
        // The current user is replaced during conversion, whether or not any subclass callback
        // uses the returned user.
        UserApplication.getInstance().setCurrentUser(user);
        return user;
    }

    @Override
    protected String buildRequestUrl(Void... params) throws com.brimelia.BrimeliaInfoException
    {
        return buildRequest(params);
    }

    protected String buildRequest(Void... params) throws com.brimelia.BrimeliaInfoException
    {
        return NetworkClient.getInstance().getDefaultData();
    }

    protected abstract void onUserLoaded(BrimeliaUser user);

    @Override
    protected void onSuccess(BrimeliaUser result)
    {
        onUserLoaded(result);
    }

    @Override
    protected BrimeliaUser convertResult(JsonResult jsonResult)
    {
        return parseUser(jsonResult);
    }

}
