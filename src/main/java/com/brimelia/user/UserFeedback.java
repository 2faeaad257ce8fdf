/*
 * Sends user feedback as JSON built from an AndroidPhoneInfo and reports success as a Boolean.
 */
package com.brimelia.user;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.user.entity.AndroidPhoneInfo;

public abstract class UserFeedback extends BrimeliaAsyncTask<AndroidPhoneInfo, String, Boolean> {
    private static final Integer INTERFACE_NUM = 1500;

    public UserFeedback(Activity activity) {
        super(activity);
    }

    private static final String OS_TYPE = "android";

    @Override
    protected String doRequest(AndroidPhoneInfo... params) throws BrimeliaInfoException {
        AndroidPhoneInfo feedBack = params[0];
        // These two fields are set on the caller's object before serializing, so they are included
        // in the JSON. The same 1500 is also passed to feedBack as a separate string, "1500".
        feedBack.setType(INTERFACE_NUM);
        feedBack.setOs(OS_TYPE);
        String params1 = Json2Object.createJsonString(feedBack);
        return HttpClient.getInstance().feedBack(params1, String.valueOf(INTERFACE_NUM));
    }

    @Override
    protected Boolean parseResult(JsonResult jsonResult) {
        // The JsonResult contents are not inspected, so parsing always yields true.
        return true;
    }
}
