/*
 * Calls HttpClient.AskRongcuo with the caller's type, token and query, and passes the JsonResult
 * that BrimeliaAsyncTask hands to parseResult straight back, leaving all interpretation of the
 * response to subclasses.
 */
package com.brimelia.route;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.JsonResult;

public abstract class AskRongcuoTask extends BrimeliaAsyncTask<String, String, JsonResult> {

    public AskRongcuoTask(Activity context) {
        super(context);
    }

    @Override
    protected JsonResult parseResult(JsonResult jsonResult) {
        return jsonResult;
    }

    @Override
    protected String doRequest(String... params) throws BrimeliaInfoException{
        String type = params[0];
        String token = params[1];
        String query = params[2];
        return HttpClient.getInstance().AskRongcuo(type, token, query);
    }
}
