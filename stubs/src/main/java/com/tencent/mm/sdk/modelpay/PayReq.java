// Stand-in for the old WeChat SDK's PayReq (not served): a payment request as the app's server
// prepared it, for IWXAPI.sendReq.
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

public class PayReq {
    public String appId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    /** Handed back unchanged in the answer (BaseResp.transaction). */
    public String transaction;

    /** The request's fields under their own names, as WeChat is handed them. */
    public void toBundle(Bundle bundle) {
        bundle.putString("appId", appId);
        bundle.putString("prepayId", prepayId);
        bundle.putString("nonceStr", nonceStr);
        bundle.putString("timeStamp", timeStamp);
        bundle.putString("sign", sign);
    }
}
