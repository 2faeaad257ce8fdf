package com.brimelia.pay.test;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat payment of an order: keeps the payment request the server prepared and hands the user to
 * the WeChat client to confirm it there.
 */
public class WeiChatPay {

    private static final String APP_ID = "params_appid";

    private final IWXAPI api;
    private WinXinPayBean payReq;

    public WeiChatPay(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, APP_ID);
    }

    public void genPayReq(WinXinPayBean bean) {
        payReq = bean;
    }

    /**
     * Opens WeChat for the prepared request; false when there is no request or no WeChat client.
     */
    public boolean sendPayReq() {
        return payReq != null && api.isWXAppInstalled() && api.openWXApp();
    }

    /**
     * The payment request as the server prepares it.
     */
    public static class WinXinPayBean {

        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
