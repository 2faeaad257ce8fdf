/*
 * Variant of JsonAsyncTask that parses responses into JsonResultNew instead of JsonResult; error
 * codes, the dialog and everything else come from the parent.
 */
package com.brimelia.common.task;

import android.app.Activity;

import com.brimelia.net.json.JsonResult;
import com.brimelia.net.json.JsonResultNew;
import com.brimelia.net.json.JsonUtils;

public abstract class NewJsonAsyncTask<Params, Progress, Result> extends JsonAsyncTask<Params, Progress, Result> {

    public NewJsonAsyncTask(Activity activity) {
        super(activity);
    }

    @Override
    protected JsonResult parseJson(String json) {
        return JsonUtils.parseObject(json, JsonResultNew.class);
    }
}
