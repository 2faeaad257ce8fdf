/*
 * Uploads one image file and turns the server's reply into a CustomBitmapResult. doRequest passes
 * params[0] to the shared HttpClient as the file path and returns the raw response string.
 * parseResult maps the JsonResult data onto CustomBitmapResult. onResult is left abstract, so
 * callers subclass this task to handle the parsed result.
 */
package com.brimelia.user;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaNewAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.user.entity.CustomBitmapResult;

public abstract class UploadCustomBitmapTask extends
                                             BrimeliaNewAsyncTask<String, String, CustomBitmapResult> {
    public UploadCustomBitmapTask(Activity activity) {
        super(activity);
    }

    @Override
    protected CustomBitmapResult parseResult(JsonResult jsonResult) {
        return Json2Object.createJavaBean(jsonResult.getData(), CustomBitmapResult.class);
    }

    @Override
    protected String doRequest(String... params) throws BrimeliaInfoException {
        return HttpClient.getInstance().uploadImageByFile(params[0]);
    }

    @Override
    protected abstract void onResult(CustomBitmapResult result);
}
