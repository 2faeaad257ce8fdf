// Stand-in for the old WeChat SDK's IWXAPIEventHandler (not served): the app's screen that WeChat's
// answer is handed to, through IWXAPI.handleIntent.
package com.tencent.mm.sdk.openapi;

import com.tencent.sdk.api.base.BaseResp;

public interface IWXAPIEventHandler {
    /**
     * The SDK's handler also has onReq for requests; this one takes answers only.
     */
    void onResp(BaseResp resp);
}
