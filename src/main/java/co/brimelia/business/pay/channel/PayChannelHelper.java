/*
 * Each pay method starts a PayThread. On its own thread it shows progress, fetches the channel's
 * payment data from HttpClient by order id and parses it as a JsonResult; only when there is data
 * does it run that channel's pay step. UI work is moved back to the main thread with
 * runOnUiThread. queryChargeList is separate: it goes through the API client with the order's tid
 * and utime. The activity, query and listener are fixed at construction and shared by every
 * method.
 */
package co.brimelia.business.pay.channel;

import android.app.Activity;
import android.os.Message;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.OrderChargeListQuery;
import co.brimelia.api.query.OrderPayQuery;
import co.brimelia.api.response.OrderChargeList;
import co.brimelia.ui.orderpay.BrimeliaOrderPayAty;
import co.brimelia.ui.orderpay.OrderPayListener;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.brimelia.net.HttpClient;
import com.brimelia.net.json.Json2Object;
import com.brimelia.net.json.JsonResult;
import com.brimelia.pay.test.WeiChatPay;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

/**
 * Runs the payment of one order for the payment screen: loads the order's charge list, asks the
 * server for the payment data of the chosen channel and hands it to that channel's SDK. Alipay's
 * answer goes to the screen's handler as message 1; UnionPay's comes back through the screen's
 * onActivityResult.
 */
public class PayChannelHelper {

    /**
     * The id given to WXAPIFactory when checking for the WeChat client.
     */
    private static final String WECHAT_APP_ID = "params_appid";

    private final BrimeliaOrderPayAty activity;
    private final OrderPayQuery query;
    private final OrderPayListener listener;

    public PayChannelHelper(BrimeliaOrderPayAty activity, OrderPayQuery query, OrderPayListener listener) {
        this.activity = activity;
        this.query = query;
        this.listener = listener;
    }

    /**
     * Loads the charge list of the order's trip. An order that no longer waits for payment but
     * had something to pay is reported as already paid.
     */
    public void queryChargeList() {
        OrderChargeListQuery q = new OrderChargeListQuery();
        // The order's tid and utime name the trip whose charges are listed.
        q.tid = query.tid;
        q.utime = query.utime;
        ApiManager.getClient().newRequest(q).enqueue(OrderChargeList.class, new ApiCallback<OrderChargeList>() {
            @Override
            public void onStart() {
                listener.showLoading();
            }

            @Override
            public void onError(Exception e) {
                listener.dismissLoading();
                listener.showQueryFailure();
            }

            @Override
            public void onSuccess(OrderChargeList list) {
                listener.dismissLoading();
                // The order counts as already paid only when it no longer waits and its stat shows
                // a payment above 0; with no stat, or a payment of 0, the list goes to the
                // listener.
                if (!list.isWaitPay() && list.getStat() != null && list.getStat().payment > 0) {
                    listener.showAlreadyPaid();
                } else {
                    listener.onChargeListLoaded(list);
                }
            }
        });
    }

    public boolean isWechatPayAvailable() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID);
        // The WeChat client must be both installed and support the API.
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    public void payByAlipay() {
        new PayThread() {
            @Override
            void pay(JSONObject data) {
                // Runs on the PayThread itself; PayTask.pay returns only when the Alipay flow
                // ends, and its result string then goes to the screen.
                String result = new PayTask(activity).pay(data.getString("payInfo"));
                Message msg = activity.handler.obtainMessage(1, result);
                activity.handler.sendMessage(msg);
            }

            @Override
            String request() throws Exception {
                return HttpClient.getInstance().AliPay(query.oid);
            }
        }.start();
    }

    public void payByUnionPay() {
        new PayThread() {
            @Override
            void pay(final JSONObject data) {
                // The UnionPay screen is started from the UI thread, since pay runs on the
                // PayThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, data.getString("tn"), "00");
                    }
                });
            }

            @Override
            String request() throws Exception {
                return HttpClient.getInstance().UnionPay("1707", "", query.oid);
            }
        }.start();
    }

    /**
     * The WeChat client is needed to pay; without it the server's payment data can't be handed
     * on, and the screen opens its failure page. With it, the data goes to WeChat as PayTest hands
     * it on.
     */
    public void payByWechat() {
        // The check comes before any request, so no server call is made without the WeChat client.
        if (!isWechatPayAvailable()) {
            activity.showPayFailure();
            return;
        }
        new PayThread() {
            @Override
            void pay(final JSONObject data) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WeiChatPay weiChatPay = new WeiChatPay(activity);
                        // The server's data is mapped onto WeChat's pay bean before the request is
                        // built and sent.
                        weiChatPay.genPayReq(data.toJavaObject(WeiChatPay.WinXinPayBean.class));
                        weiChatPay.sendPayReq();
                    }
                });
            }

            @Override
            String request() throws Exception {
                return HttpClient.getInstance().WXPay(query.oid);
            }
        }.start();
    }

    /**
     * Asks the server for a channel's payment data off the main thread; a failed request shows the
     * query failure on the screen.
     */
    private abstract class PayThread extends Thread {

        abstract String request() throws Exception;

        abstract void pay(JSONObject data);

        @Override
        public void run() {
            // run is off the main thread, so progress is shown through runOnUiThread before the
            // request.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.showProgress();
                }
            });
            JSONObject data = null;
            try {
                JsonResult result = Json2Object.createJavaBean(request(), JsonResult.class);
                // A null or error result leaves data null, which counts as a failure.
                data = result == null || result.isError() ? null : result.getDataAsJsonObject();
            } catch (Exception e) {
                // A failed request or parse is treated the same as an error result.
                data = null;
            }
            final boolean ok = data != null;
            // Progress is hidden in every case, and the failure is shown only when there is no
            // data.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.hideProgress();
                    if (!ok) listener.showQueryFailure();
                }
            });
            // pay is called on this thread; UnionPay and WeChat move to the UI thread themselves,
            // and Alipay stays here.
            if (ok) pay(data);
        }
    }
}
