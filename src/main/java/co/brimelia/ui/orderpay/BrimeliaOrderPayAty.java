/*
 * Payment page for a placed order. onCreate reads the query and the "from" flag from the intent,
 * and PayChannelHelper then loads the charge list and reports back through the OrderPayListener
 * methods. onChargeListLoaded either shows the price, the channel buttons and a countdown, or a
 * zero-payment notice. Tapping Alipay, UnionPay or WeChat hands off to the helper. Alipay results
 * arrive as Messages on handler, results with a "pay_result" extra and failure-page returns arrive
 * in onActivityResult, and a WeChat failure intent arrives in onNewIntent. Each outcome leads to
 * the success page, a cancel toast or the failure page, which is opened with request code 17.
 */
package co.brimelia.ui.orderpay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import co.brimelia.api.query.OrderPayQuery;
import co.brimelia.api.response.CountdownListener;
import co.brimelia.api.response.OrderChargeList;
import co.brimelia.base.BaseActivity;
import co.brimelia.business.pay.channel.PayChannelHelper;
import co.brimelia.common.util.MapBuilder;
import co.brimelia.common.util2.IntentUtils;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.ordercharglist.OrderChargeListAty;
import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.CustomAlertDialog;
import com.brimelia.pay.alipay.PayResultParser;

/**
 * 订单支付界面
 */
public class BrimeliaOrderPayAty extends BaseActivity implements Handler.Callback, View.OnClickListener, OrderPayListener {

    private OrderPayQuery orderPayQuery;
    /**
     * 帮助对象
     */
    private PayChannelHelper payHelper;
    private OrderChargeList orderChargeList;
    /**
     * Package-private so OrderTimeoutCallback can read it. When true, back shows a confirm dialog
     * and expiry offers re-verification. onCreate sets it and defaults it to true when the "from"
     * extra is missing.
     */
    boolean fromOrder;
    /**
     * Built during construction on the main thread with this activity as its Callback, so every
     * message sent to it runs handleMessage there.
     */
    public Handler handler = new Handler(this);
    private TextView serviceFeeText,priceText;

    private AlertDialog alertDialog = null;
    private TextView alipayView,unionPayView,wechatView,countdownText;
    private CountdownListener timeoutCallback;

    public BrimeliaOrderPayAty() {
        // Created up front so it already exists when the charge list arrives. It is attached only
        // to an order that is waiting to be paid.
        timeoutCallback = new OrderTimeoutCallback(this);
    }

    /**
     * Called on each tick through OrderTimeoutCallback.onCountdown. For example, 125 seconds gives
     * minutes 2 and seconds 5, which shows as "02:05".
     */
    void showCountdown(int seconds) {
        int minutes = seconds / 60;
        seconds %= 60;
        countdownText.setText(String.format("距离价格失效还有 : %1$02d:%2$02d", minutes, seconds));
    }

    /**
     * Starts the given intent unchanged, with no extras added, so onCreate treats it as fromOrder
     * unless the intent itself carries "from".
     */
    public final static void launch(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Passes fromOrder as false, unlike the true default that onCreate applies to an intent
     * without "from".
     */
    public static void start(Context context, OrderPayQuery orderPayQuery) {
        start(context, orderPayQuery, false);
    }

    /**
     * 启动支付类
     */
    public static void start(Context context, OrderPayQuery orderPayQuery, boolean fromOrder) {
        Intent intent = new Intent(context, BrimeliaOrderPayAty.class);
        intent.putExtra("orderPayQuery", orderPayQuery);
        intent.putExtra("from", fromOrder);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing payment page in the task to the front and
     * delivers this intent to onNewIntent, where "wxPayOnFail" opens the failure page.
     */
    public static final Intent buildWxPayFailIntent(Context context) {
        Intent intent = new Intent(context, BrimeliaOrderPayAty.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("wxPayOnFail", true);
        return intent;
    }

    /**
     * Package-private so the dialog and click listeners can call it. It starts the order-complete
     * route detail and the charge list together and leaves this page open.
     */
    final void openOrderComplete() {
        final Intent a = RouteDetailAty.createOrderCompleteIntent(this);
        Intent b = new Intent(BrimeliaOrderPayAty.this, OrderChargeListAty.class);
        IntentUtils.startActivities(BrimeliaOrderPayAty.this, a, b);

    }

    /**
     * 初始化界面, 获取订单信息, 初始化 header View
     */
    private void initViews() {
        TextView titleText = (TextView) this.findViewById(R.id.title_bar_text);
        titleText.setText("支付");

        findViewById(R.id.title_bar_left_img).setOnClickListener(this);
        priceText = (TextView) findViewById(R.id.price);
        serviceFeeText = (TextView) findViewById(R.id.service_fee);
         alipayView = (TextView) findViewById(R.id.alipay);
         unionPayView = (TextView) findViewById(R.id.unionpay);
         wechatView = (TextView) findViewById(R.id.wechat);
         countdownText = (TextView) findViewById(R.id.countdown);

        alipayView.setOnClickListener(this);
        unionPayView.setOnClickListener(this);
        wechatView.setOnClickListener(this);
        // Must be read before the helper is built, because the helper receives the query along
        // with this activity as its listener.
        orderPayQuery = (OrderPayQuery) getIntent().getSerializableExtra("orderPayQuery");

        payHelper = new PayChannelHelper(this, this.orderPayQuery, this);
        // The outcome returns asynchronously through onChargeListLoaded or the other listener
        // callbacks below.
        payHelper.queryChargeList();

    }

    @Override
    public void onChargeListLoaded(OrderChargeList orderChargeList) {
        this.orderChargeList = orderChargeList;
        // The int cast drops any fraction before the comparison and display. A payment of 0.5, for
        // example, would become 0 and take the zero branch. A negative value matches neither
        // branch and leaves the layout as inflated.
        if ((int) orderChargeList.getStat().payment > 0) {
            findViewById(R.id.pay_group).setVisibility(View.VISIBLE);
            findViewById(R.id.current_view).setVisibility(View.VISIBLE);
            priceText.setText(
                    "¥ " + ((int) orderChargeList.getStat().payment));
            serviceFeeText.setText(
                    "含服务费 ¥ " + ((int) orderChargeList.getStat().serviceFee));
            // The countdown runs only while the order awaits payment. The listener is attached
            // right after the countdown starts, and from then on ticks reach showCountdown and
            // expiry reaches onExpire.
            if (orderChargeList.isWaitPay()) {
                orderChargeList.startCountdown();
                orderChargeList.setCountdownListener(timeoutCallback);
            }
        } else if ((int) orderChargeList.getStat().payment == 0) {
            serviceFeeText.setVisibility(View.INVISIBLE);
            TextView chargeText = (TextView) findViewById(R.id.go_charge_list);
            chargeText.setVisibility(View.VISIBLE);
            chargeText.setOnClickListener(new OpenChargeListClickListener(this));
            priceText.setText("¥ " + 0);
            countdownText.setText("下单成功,本单无需付现.我们正在为您购买产品,请耐心等待.");
        }
    }

    @Override
    public void dismissLoading() {
        // Both dismissLoading and hideProgress close the same wait dialog that showLoading and
        // showProgress open.
        getWaitDialog().dismiss();
    }

    @Override
    public String getPageName() {
        return "第三方支付页";
    }

    @Override
    public void showLoading() {
        getWaitDialog().showWaiting();
    }


    /**
     * 隐藏 Loading View
     */
    @Override
    public void hideProgress() {
        getWaitDialog().dismiss();
    }

    @Override
    public void showQueryFailure() {
        // This dialog cannot be cancelled. Its button only dismisses it, so no retry is issued and
        // the page stays open.
        CustomAlertDialog dialog =
                new CustomAlertDialog(this).setTitle("请求服务器支付信息失败")
                        .setMessage("获取支付信息失败")
                        .setPositiveButton("好的", new QueryFailDismissListener(this));

        dialog.setCancelable2(false);
        dialog.show2();
    }

    @Override
    public void showProgress() {

        getWaitDialog().showWaiting();
    }

    @Override
    public void showAlreadyPaid() {
        // Not cancellable, so the user must press the button, which opens the order-complete
        // screens through ChargeListDialogListener.
        AlertDialog.Builder alertDialogBuilder
                = new AlertDialogBuilder(this)
                .setMessage("您已付款,不可重复\u2f40支付。")
                .setPositiveButton("好的", new ChargeListDialogListener(this))
                .setCancelable(false);
        alertDialogBuilder.show();
    }

    /**
     * 处理支付宝的支付结果
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Checked before msg.what, so a message of any kind with a null or empty payload shows the
        // network error dialog.
        if (msg.obj == null || ((String) msg.obj).length() == 0) {
            CustomAlertDialog showMsgDialog = new CustomAlertDialog(this);
            showMsgDialog.setTitle("错误提示");
            showMsgDialog.setMessage("网络连接失败,请重试!");
            showMsgDialog.setPositiveButton("确定", new ErrorDismissListener(this));
            showMsgDialog.show2();
            return false;
        }
        // what 1 carries an Alipay result string. PayResultParser extracts its status, and the
        // status selects one of the branches below.
        switch (msg.what) {
            case 1:
                PayResultParser payResult = new PayResultParser((String) msg.obj);

                String resultStatus = payResult.getResultStatus();
                // "9000" opens the success page and finishes this one. "8000" only shows a toast
                // and keeps the page. "6001" shows the cancel toast. Every other status opens the
                // failure page.
                if (TextUtils.equals(resultStatus, "9000")) {
                    UserApplication.getInstance().showToast(this, "支付宝支付成功");
                    OrderPaySuccessAty.start(this);
                    this.finish();
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        UserApplication.getInstance().showToast(this, "支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        showPayCancelled();
                    } else {
                        showPayFailure();
                    }
                }
                break;
            case 2:
                // The raw payload is shown in a toast, and no navigation follows.
                UserApplication.getInstance().showToast(this, "检查结果为：" + msg.obj);
                break;
        }
        return false;
    }

    /**
     * Opens the failure page for a result, with request code 17.
     */
    public void showPayFailure() {
        // Logs the failure page view as 40804 first. The request code 17 must match the check in
        // onActivityResult.
        trackPageStart("40804");
        OrderPayFailAty.startForResult(this, 17);
    }


    /**
     * Only shows a "cancelled" toast.
     */
    public void showPayCancelled() {
        Toast.makeText(this, "支付取消", Toast.LENGTH_LONG).show();
    }

    /**
     * 处理支付失败页与银联支付的返回结果
     *
     * @param requestCode 请求码, 17 为支付失败页
     * @param resultCode  返回码
     * @param data        返回数据, 为 null 时不处理
     * @see {@link #handleMessage(android.os.Message)}
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        if (data != null) {
            // OrderPayFailAty 的成功返回
            if (RESULT_OK == resultCode && 17 == requestCode) {
                showPayCancelled();
            } else {
                // Any other result is read from "pay_result", ignoring case. A value other than
                // success, fail or cancel does nothing.
                String str = data.getExtras().getString("pay_result");
                if (str.equalsIgnoreCase("success")) {
                    OrderPaySuccessAty.start(this);
                    this.finish();
                } else if (str.equalsIgnoreCase("fail")) {
                    showPayFailure();
                } else if (str.equalsIgnoreCase("cancel")) {
                    showPayCancelled();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (this.fromOrder) {
            // One listener serves both buttons. Neither button finishes this page: "details" opens
            // the order screens and "close" only dismisses the dialog.
            DialogInterface.OnClickListener listener = new OrderBackDialogListener(this);
            new AlertDialogBuilder(this)
                    .setMessage("您已下单，不可再返回修改。")
                    .setPositiveButton("查看详情", listener)
                    .setNegativeButton("关闭", listener)
                    .show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View onClick) {
        // Each payment button logs event 40802 with its choice, then delegates to the helper.
        switch (onClick.getId()) {

            case R.id.title_bar_left_img:
                onBackPressed();
                break;
            case R.id.alipay:
                trackEvent("40802", new MapBuilder().put("Choice", "Alipay").getMap());
                payHelper.payByAlipay();
                break;
            case R.id.unionpay:
                trackEvent("40802", new MapBuilder().put("Choice", "UnionPay").getMap());
                payHelper.payByUnionPay();

                break;

            case R.id.wechat:
                trackEvent("40802", new MapBuilder().put("Choice", "WeChat").getMap());

                payHelper.payByWechat();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_pay);
        trackPageStart("40801");
        // A missing "from" extra counts as true, so launch and buildWxPayFailIntent starts behave
        // as coming from an order.
        this.fromOrder = getIntent().getBooleanExtra("from", true);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the list never loaded, for example after a query failure, so release runs only
        // for a loaded list.
        if (orderChargeList != null) {
            orderChargeList.release();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("wxPayOnFail", false)) {
            this.showPayFailure();
        }
    }

    @Override
    protected void onResume() {

        boolean wxpayEnable;
        // Checked on every resume, so installing or removing WeChat while away updates the button
        // state and label on return.
        wxpayEnable = payHelper.isWechatPayAvailable();
        wechatView.setEnabled(wxpayEnable);
        if (wxpayEnable) {
            wechatView.setText("微信支付");
        } else {
            wechatView.setText("未安装");
        }

        super.onResume();
    }

}
