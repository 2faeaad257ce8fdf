/*
 * Base for an async JSON task that fetches a head-avatar list for its first HeadQuery parameter
 * and parses the reply's data into a HeadResult. No user state is changed here.
 */
package com.brimelia.user;

import android.app.Activity;

import com.brimelia.common.task.NewJsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.user.entity.HeadQuery;
import com.brimelia.user.entity.HeadResult;

public abstract class HeadAvatarTask extends NewJsonAsyncTask<HeadQuery, Void, HeadResult>
{

    private static final Integer SMALL_SIZE = 50;
    private static final Integer LARGE_SIZE = 1400;

    public HeadAvatarTask(Activity activity)
    {
        super(activity);
    }

    protected HeadResult parseHeadResult(JsonResult jsonResult)
    {
        return JsonUtils.parseObject(jsonResult.getData(), HeadResult.class);
    }

    protected String buildRequest(HeadQuery... params) throws com.brimelia.BrimeliaInfoException
    {
        // Only the first query is sent; an empty params array throws
        // ArrayIndexOutOfBoundsException.
        HeadQuery query = params[0];
        return NetworkClient.getInstance().fetchHeadList(query);
    }

    @Override
    protected String buildRequestUrl(HeadQuery... params) throws com.brimelia.BrimeliaInfoException
    {
        return buildRequest(params);
    }

    @Override
    protected HeadResult convertResult(JsonResult jsonResult)
    {
        return parseHeadResult(jsonResult);
    }

}
