/*
 * Asks the server about a newer app version and parses the reply into NewVerInfo.
 */
package com.brimelia.verupdate;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.config.Config;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;

public abstract class LoadVersion extends BrimeliaAsyncTask<String, String, NewVerInfo> {

    public LoadVersion(Activity activity) {
        super(activity);
    }

    @Override
    protected String doRequest(String... params) throws BrimeliaInfoException {
        // The params are ignored. The version sent is always Config.CURRENT_VERSION.
        String version = Config.CURRENT_VERSION;
        return HttpClient.getInstance().getVersion(version);
    }

    @Override
    protected NewVerInfo parseResult(JsonResult jsonResult) {
        // Only the data part of the JsonResult is mapped onto NewVerInfo.
        return Json2Object.createJavaBean(jsonResult.getData(), NewVerInfo.class);
    }
}
