/*
 * Base for an async JSON task that uploads an image named by its first string parameter and parses
 * the reply's data into a CustomBitmapResult. onSuccess forwards the parsed result to
 * onAvatarLoaded, which subclasses must implement; parameters after the first are ignored.
 */
package com.brimelia.user;

import android.app.Activity;

import com.brimelia.common.task.NewJsonAsyncTask;
import com.brimelia.net.NetworkClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonUtils;
import com.brimelia.user.entity.CustomBitmapResult;

public abstract class CustomAvatarTask extends NewJsonAsyncTask<String, Void, CustomBitmapResult>
{

    public CustomAvatarTask(Activity activity)
    {
        super(activity);
    }

    protected CustomBitmapResult parseCustomAvatar(JsonResult jsonResult)
    {
        // Touches no shared state; the parsed result reaches subclasses only through onSuccess and
        // onAvatarLoaded.
        return JsonUtils.parseObject(jsonResult.getData(), CustomBitmapResult.class);
    }

    @Override
    protected String buildRequestUrl(String... params) throws com.brimelia.BrimeliaInfoException
    {
        return buildRequest(params);
    }

    protected String buildRequest(String... params) throws com.brimelia.BrimeliaInfoException
    {
        return NetworkClient.getInstance().uploadImage(params[0]);
    }

    /**
     * Receives exactly the object that onSuccess was given.
     */
    protected abstract void onAvatarLoaded(CustomBitmapResult customAvatar);

    @Override
    protected void onSuccess(CustomBitmapResult result)
    {
        onAvatarLoaded(result);
    }

    @Override
    protected CustomBitmapResult convertResult(JsonResult jsonResult)
    {
        return parseCustomAvatar(jsonResult);
    }

}
