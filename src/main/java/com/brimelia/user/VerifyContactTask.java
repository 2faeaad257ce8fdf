/*
 * Checks a contact detail for registration without needing a login. Depending on the query's
 * verify action, it either asks whether the contact already exists or runs verification. The
 * JsonResult is returned unchanged for the caller to interpret.
 */
package com.brimelia.user;

import android.app.Activity;

import com.brimelia.BrimeliaInfoException;
import com.brimelia.common.os.BrimeliaNewAsyncTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.JsonResult;
import com.brimelia.user.entity.RegisterQuery;

public abstract class VerifyContactTask extends BrimeliaNewAsyncTask<RegisterQuery, String, JsonResult> {
    private static final String INTERFACE_NUM = "u003";

    public VerifyContactTask(Activity activity) {
        super(activity);
        // Turns off the base task's request-with-login setting, so this request is built without
        // it.
        setRequestWithLogin(false);
    }

    @Override
    protected String doRequest(RegisterQuery... params) throws BrimeliaInfoException {
        RegisterQuery param = params[0];
        param.setType(INTERFACE_NUM);
        String res;
        // Only the exact value "exist" selects the existence check. Any other value goes to
        // verify, including null, because calling equals on the literal never throws.
        if ("exist".equals(param.getVerifyAct())) {
            res = HttpClient.getInstance().isContactInfoExists(param);
        }
        else {
            res = HttpClient.getInstance().verify(param);
        }
        return res;
    }

    @Override
    protected JsonResult parseResult(JsonResult jsonResult) {
        return jsonResult;
    }
}
