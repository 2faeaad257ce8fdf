/*
 * Base for an async JSON task that sends the ChangeQuery given at construction as a
 * change-user-info request. On a reply without an error flag it parses the returned user and makes
 * it the application's current user. The task's own parameters are Void and ignored, so all
 * request data comes from the query field.
 */
package com.brimelia.user;

import android.app.Activity;

import com.brimelia.common.application.UserApplication;
import com.brimelia.common.task.NewJsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.user.entity.ChangeQuery;
import com.brimelia.user.entity.BrimeliaUser;

public abstract class ChangeUserTask extends NewJsonAsyncTask<Void, Void, BrimeliaUser>
{

    /**
     * Set once by the constructor and read by buildRequest; a null query is passed on to
     * changeUserInfo as is.
     */
    protected ChangeQuery query;

    public ChangeUserTask(Activity activity, ChangeQuery query)
    {
        super(activity);
        this.query = query;
    }

    protected BrimeliaUser parseUser(JsonResult jsonResult)
    {
        // On an error reply the current user is left unchanged and null is returned, so code that
        // receives the converted result must accept null.
        if (!jsonResult.isError())
        {
            BrimeliaUser user = JsonUtils.parseObject(jsonResult.getData(), BrimeliaUser.class);
            UserApplication.getInstance().setCurrentUser(user);
            return user;
        }

        return null;
    }

    @Override
    protected String buildRequestUrl(Void... params) throws com.brimelia.BrimeliaInfoException
    {
        return buildRequest(params);
    }

    protected String buildRequest(Void... params) throws com.brimelia.BrimeliaInfoException
    {
        return NetworkClient.getInstance().changeUserInfo(query);
    }

    @Override
    protected BrimeliaUser convertResult(JsonResult jsonResult)
    {
        return parseUser(jsonResult);
    }

}
