// Stand-in for the WeChat SDK's base response (not served), which the first commit's
// com.tencent.sdk.auth responses extend, and the payment answer that the WeChat stand-in gives:
// the error code and text every response carries in its Bundle, and the transaction of the request it answers.
package com.tencent.sdk.api.base;

import android.os.Bundle;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    /** The request's transaction, handed back. */
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putInt("_wxapi_baseresp_errcode", errCode);
        bundle.putString("_wxapi_baseresp_errstr", errStr);
        bundle.putString("_wxapi_baseresp_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
        errStr = bundle.getString("_wxapi_baseresp_errstr");
        transaction = bundle.getString("_wxapi_baseresp_transaction");
    }
}
