/*
 * Shows the charge list of the current trip and the order actions for it. onCreate builds the
 * views and requests the list using the trip id and update time from TravelPlanManager.
 * bindChargeList swaps in a loaded list and fills the adapter. While payment is pending, it also
 * runs a countdown on the pay button. updateButtons then sets the header texts and picks which of
 * the four bottom buttons show, based on the list's stat flags. onNewIntent reloads the list, and
 * onDestroy detaches and releases it.
 */
package co.brimelia.ui.ordercharglist;

import com.brimelia.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.DeBookOrderQuery;
import co.brimelia.api.query.OrderChargeListQuery;
import co.brimelia.api.query.OrderPayQuery;
import co.brimelia.api.response.CountdownListener;
import co.brimelia.api.response.OrderChargeList;
import co.brimelia.base.BaseActivity;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.widget.ScrollInterceptListener;
import co.brimelia.common.widget.swiperefresh.SwipeRefreshHelper;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.base.TitleBarHolder;
import co.brimelia.ui.order.BuyTipDialog;
import co.brimelia.ui.order.OrderLoadingAty;
import co.brimelia.ui.orderpay.BrimeliaOrderPayAty;

import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.LoadingDialog;
import com.brimelia.travel.TravelPlanManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class OrderChargeListAty extends BaseActivity implements View.OnClickListener {
    /**
     * Resolved once, when the class is initialised, through the application instance. It is
     * formatted with minutes and seconds as its two arguments.
     */
    final static String countdownFormat = UserApplication.getInstance().getString(R.string.purchse_datepicker_countdown);

    /**
     * Set in onCreate before initViews, because the adapter and every query read it.
     */
    TravelPlanManager travelHolder;

    /**
     * The list currently shown. It is replaced in bindChargeList and released in onDestroy.
     * updateButtons reads its stat, so a list must be bound before that method runs.
     */
    private OrderChargeList chargeList;

    /**
     * 待支付标志
     */
    boolean waitingPay = false;

    /**
     * 详情列表
     */
    OrderChargeAdapter adapter;
    private TextView totalLabel;
    private TextView amountView;
    private TextView statusView;

    private Button refundButton;
    private Button bookButton;
    private Button payButton;
    private Button loadingButton;

    PtrFrameLayout refreshLayout;
    /**
     * Holds the last dialog opened by showFeeDialog.
     */
    AlertDialog confirmDialog;

    LoadingDialog loadingDialog7;
    /**
     * 列表跳转详情
     */
    private AdapterView.OnItemClickListener itemClickListener = new ChargeItemClickListener(
            this);

    private ScrollInterceptListener refreshListener = new ChargeItemLongClickListener(this);


    /**
     * Receives the result of each loadChargeList request.
     */
    private ApiCallback<OrderChargeList> chargeCallback = new OrderChargeListCallback(this);

    /**
     * 支付按钮的倒计时
     */
    private CountdownListener submitCallback = new ChargeOperationCallback(this);

    /**
     * Handed to OrderFooterHolder inside the fee dialog.
     */
    private ContactActionListener termsListener = new ContactServiceActions(this);

    /**
     * 取消订单内容
     */
    private ApiCallback<Void> deBookCallback = new CancelOrderCallback(this);


    /**
     * Splits the remaining seconds for the pay button; for example, 125 gives 2 minutes and 5
     * seconds. The button is disabled once secondCount reaches 0 or less, and pay becomes the only
     * visible bottom button.
     */
    void showCountdown(int secondCount) {
        int display = secondCount / 60;
        int second = secondCount % 60;
        payButton.setText(String.format(countdownFormat, display, second));
        payButton.setEnabled(secondCount > 0);

        refundButton.setVisibility(View.GONE);
        bookButton.setVisibility(View.GONE);
        payButton.setVisibility(View.VISIBLE);
        loadingButton.setVisibility(View.GONE);
    }

    /**
     * The previous list is released and its countdown listener cleared before the new list
     * replaces it.
     */
    void bindChargeList(OrderChargeList list) {
        if (null != chargeList) {
            chargeList.release();
            chargeList.setCountdownListener(null);
        }
        chargeList = list;
        adapter.setData(chargeList);

        // waitingPay follows each loaded list, so a reload after payment clears it.
        waitingPay = list.isWaitPay();
        // For a pending payment, the countdown is first drawn from expireSecond. Then the list's
        // own countdown starts, and submitCallback is attached for later ticks.
        if (list.isWaitPay()) {
            waitingPay = true;
            showCountdown(list.getStat().expireSecond);
            updateButtons();
            chargeList.startCountdown();
            chargeList.setCountdownListener(submitCallback);
        }
        // Runs after showCountdown, so the stat flags decide which buttons are finally visible.
        updateButtons();
    }

    /**
     * Every bottom button starts hidden and uses this activity as its click listener.
     * updateButtons later decides which ones show.
     */
    private void initViews() {
        TitleBarHolder titleBar = new TitleBarHolder(findViewById(R.id.general_widget_title_bar));
        titleBar.titleText.setText(R.string.title_order_details);
        titleBar.imageView.setOnClickListener(this);

        loadingDialog7 = new LoadingDialog(this);
        loadingDialog7.setMessage("获取票务清单...");

        RecyclerView listView = (RecyclerView) findViewById(R.id.business_recycler_detail);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderChargeAdapter(this, travelHolder);
        adapter.setItemClickListener(itemClickListener);
        listView.setAdapter(adapter);

        totalLabel = (TextView) findViewById(R.id.user_booking_txt_total);
        amountView = (TextView) findViewById(R.id.involved_text_total);
        statusView = (TextView) findViewById(R.id.user_booking_txt_status);

        refundButton = (Button) findViewById(R.id.user_booking_btn_refund);
        bookButton = (Button) findViewById(R.id.user_booking_btn_book);
        payButton = (Button) findViewById(R.id.user_booking_btn_pay);
        loadingButton = (Button) findViewById(R.id.user_booking_btn_loading);

        refundButton.setVisibility(View.GONE);
        bookButton.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        loadingButton.setVisibility(View.GONE);

        refundButton.setOnClickListener(this);
        bookButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        loadingButton.setOnClickListener(this);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.store_house_ptr_frame);
        // Pull-to-refresh is delegated to PullRefreshHandler.
        new SwipeRefreshHelper(this, refreshLayout).applyLightStyle(new PullRefreshHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_order_charge_list);
        travelHolder = TravelPlanManager.getInstance();

        initViews();

        loadChargeList();
    }

    /**
     * Requests the list in mode 0 for the trip id and the received plan's update time; the reply
     * goes to chargeCallback. Called from onCreate and onNewIntent.
     */
    final void loadChargeList() {
        OrderChargeListQuery query = new OrderChargeListQuery();
        query.mode = 0;
        query.tid = travelHolder.getTripId();
        query.utime = travelHolder.getReceivedPlan().getUtime();

        ApiManager.getClient().newRequest(query).enqueue(OrderChargeList.class, chargeCallback);
    }

    /**
     * 更新按钮状态
     */
    final void updateButtons() {
        // 更新头部状态
        if (waitingPay) {
            // While payment is pending the amount is stat.payment, otherwise stat.price. The int
            // cast drops any fraction, so 99.9 shows as 99.
            statusView.setText(R.string.order_status_waiting);
            totalLabel.setText(R.string.purchase_confirm_payment);
            amountView.setText("" + (int) chargeList.getStat().payment);
        } else {
            statusView.setText(getString(R.string.detail_charge_order_generated));
            totalLabel.setText(R.string.purchase_confirm_payment);
            amountView.setText("" + (int) chargeList.getStat().price);
        }
        // 更新底部按钮
        int book = chargeList.getStat().book;
        int pay = chargeList.getStat().pay;
        int refund = chargeList.getStat().refund;
        int canRefund = chargeList.getStat().canRefund;

        // When show is 0, all four buttons are hidden. Otherwise, pay == 1 shows pay alone among
        // pay, book and loading, and else book decides. Refund visibility depends only on
        // canRefund == 1.
        if (chargeList.getStat().show == 0) {
            payButton.setVisibility(View.GONE);
            bookButton.setVisibility(View.GONE);
            loadingButton.setVisibility(View.GONE);
            refundButton.setVisibility(View.GONE);
        } else {
            if (pay == 1) {
                payButton.setVisibility(View.VISIBLE);
                bookButton.setVisibility(View.GONE);
                loadingButton.setVisibility(View.GONE);
            } else {
                payButton.setVisibility(View.GONE);
                // A book value of 0 shows book, 1 shows loading, and 2 hides both. Any other value
                // leaves their visibility as it was.
                switch (book) {
                    case 0:
                        bookButton.setVisibility(View.VISIBLE);
                        loadingButton.setVisibility(View.GONE);
                        break;
                    case 1:
                        loadingButton.setVisibility(View.VISIBLE);
                        bookButton.setVisibility(View.GONE);
                        break;
                    case 2:
                        loadingButton.setVisibility(View.GONE);
                        bookButton.setVisibility(View.GONE);
                        break;
                }
            }
            if (canRefund == 1) {
                refundButton.setVisibility(View.VISIBLE);
            } else {
                refundButton.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 显示费用详情
     */
    private void showFeeDialog() {
        // Builds a summary dialog from the adapter's counts. Each category row starts hidden and
        // shows only when its count is above zero. For example, 2 flights fill the ticket format
        // with 2.
        View dialogView = getLayoutInflater().inflate(R.layout.m_dialog_charge_people, null);
        View flightRow = dialogView.findViewById(R.id.m_dialog_peo_ticket_area);
        View trainRow = dialogView.findViewById(R.id.m_dialog_peo_train_area);
        View busRow = dialogView.findViewById(R.id.m_dialog_peo_bus_area);
        View hotelRow = dialogView.findViewById(R.id.m_dialog_peo_hotel_area);
        TextView flightText = (TextView) dialogView.findViewById(R.id.m_dialog_peo_ticket_text);
        TextView trainText = (TextView) dialogView.findViewById(R.id.m_dialog_peo_train_text);
        TextView busText = (TextView) dialogView.findViewById(R.id.m_dialog_peo_bus_text);
        TextView hotelText = (TextView) dialogView.findViewById(R.id.m_dialog_peo_hotel_text);

        flightRow.setVisibility(View.GONE);
        trainRow.setVisibility(View.GONE);
        busRow.setVisibility(View.GONE);
        hotelRow.setVisibility(View.GONE);

        if (adapter.getFlightCount() > 0) {
            flightRow.setVisibility(View.VISIBLE);
            flightText.setText(
                    String.format(getString(R.string.format_charge_ticket), adapter.getFlightCount
                            ()));
        }

        if (adapter.getTrainCount() > 0) {
            trainRow.setVisibility(View.VISIBLE);
            trainText.setText(
                    String.format(getString(R.string.format_charge_ticket), adapter.getTrainCount
                            ()));
        }

        if (adapter.getBusCount() > 0) {
            busRow.setVisibility(View.VISIBLE);
            busText.setText(
                    String.format(getString(R.string.format_charge_ticket), adapter.getBusCount()));
        }

        if (adapter.getHotelCount() > 0) {
            hotelRow.setVisibility(View.VISIBLE);
            // Overseas locales join two plural strings, hotel count then nights. Other locales
            // fill one format string with both numbers.
            if ((LocaleUtils.isOverseas())) {
                hotelText.setText(getResources().getQuantityString(R.plurals.order_booking_list_hotel_meta_count,
                        adapter.getHotelCount(), adapter.getHotelCount()) + getResources()
                        .getQuantityString(R.plurals.order_booking_list_hotel_meta_night,
                                adapter.getHotelNights(), adapter.getHotelNights()));
            } else {
                hotelText.setText(
                        String.format(getString(R.string.format_charge_hotel_meta), adapter
                                .getHotelCount(), adapter.getHotelNights()));

            }

        }
        // Binds the dialog's footer to termsListener; the holder object itself is not kept.
        new OrderFooterHolder(dialogView, termsListener);

        AlertDialog dialog = new AlertDialogBuilder(this)
                .setView(dialogView)
                .show();
        confirmDialog = dialog;
    }

    /**
     * Both buttons share ConfirmDialogListener, which receives the button that was tapped.
     */
    final void showCancelConfirm() {
        ConfirmDialogListener listener = new ConfirmDialogListener(this);
        new AlertDialogBuilder(this)
                .setTitle(R.string.common_attention)
                .setMessage(R.string.hint_cancel_order)
                .setPositiveButton(R.string.common_ok, listener)
                .setNegativeButton(R.string.common_cancel, listener)
                .show();
    }

    /**
     * Sends only the trip id; the outcome goes to deBookCallback.
     */
    final void requestDeBook() {
        DeBookOrderQuery query = new DeBookOrderQuery();
        query.tid = travelHolder.getTripId();
        ApiManager.getClient().newRequest(query).enqueue(Void.class, deBookCallback);
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A refund tap opens the fee summary dialog and sends no request itself.
            case R.id.user_booking_btn_refund:
                // 申请退款
                showFeeDialog();
                break;
            case R.id.user_booking_btn_book:
                // 申请预订
                trackEvent("40201", null);
                // 用户预订先进行一次Dialog确认
                BuyTipDialog buyTipDialog = new BuyTipDialog(OrderChargeListAty.this);
                buyTipDialog.show2();
                break;
            case R.id.user_booking_btn_loading:
                // 进入预定中界面
                Intent intent = new Intent(this, OrderLoadingAty.class);
                startActivity(intent);
                break;
            case R.id.user_booking_btn_pay:
                // Overseas users get a notice with a single OK button instead of the pay screen.
                // Everyone else opens the pay screen with the trip id, update time and
                // stat.orderId.
                if (LocaleUtils.isOverseas()) {
                    new AlertDialogBuilder(this).setMessage(R.string.hint_alertpay_out_time)
                            .setPositiveButton(R.string.common_ok,
                                    new DismissDialogListener(OrderChargeListAty.this)).show();
                } else {
                    BrimeliaOrderPayAty.start(this, new OrderPayQuery(TravelPlanManager.getInstance().getTripId(),
                            TravelPlanManager.getInstance().getReceivedPlan().getUtime(), chargeList.getStat()
                            .orderId));
                }

                break;
            case R.id.back_btn:
                trackEvent("40302", null);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Each new intent delivered to this screen reloads the list.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadChargeList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null when no list was ever bound. Otherwise the listener is cleared before
        // release, so no later countdown tick reaches this screen.
        if (null != this.chargeList) {
            chargeList.setCountdownListener(null);
            chargeList.release();
        }
    }
}
