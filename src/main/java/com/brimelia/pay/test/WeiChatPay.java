/*
 * Wraps the WeChat SDK's IWXAPI for one activity. The constructor creates the API for APP_ID and
 * records the activity's class name. genPayReq stores the server-prepared bean, and sendPayReq
 * copies its fields into an SDK PayReq and sends it. genPayReq must come first, or sending returns
 * false, and a later genPayReq replaces the stored bean.
 */
package com.brimelia.pay.test;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat payment of an order: keeps the payment request the server prepared and hands it to the
 * WeChat client, where the user confirms it.
 */
public class WeiChatPay {

    private static final String APP_ID = "params_appid";

    private final IWXAPI api;
    /** The pay page that sends the request, as its transaction: WeChat's answer goes back to it. */
    private final String sender;
    private WinXinPayBean payReq;

    public WeiChatPay(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, APP_ID);
        sender = activity.getClass().getName();
    }

    /**
     * Only keeps the reference: no field is checked here, so null or missing values reach the
     * PayReq as they are.
     */
    public void genPayReq(WinXinPayBean bean) {
        payReq = bean;
    }

    /**
     * Hands the prepared request to WeChat, where the user confirms it; false when there is no
     * request or no WeChat client.
     */
    public boolean sendPayReq() {
        // Returning before the request is built covers both a missing bean and a device without
        // the WeChat client. Otherwise the result is whatever sendReq reports.
        if (payReq == null || !api.isWXAppInstalled()) {
            return false;
        }
        PayReq req = new PayReq();
        // The same APP_ID the api was created with goes into the request.
        req.appId = APP_ID;
        req.prepayId = payReq.getPrepayid();
        req.nonceStr = payReq.getNoncestr();
        req.timeStamp = payReq.getTimestamp();
        req.sign = payReq.getSign();
        req.transaction = sender;
        return api.sendReq(req);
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
