/*
 * Order confirmation screen that shows the countdown, the fee summary, the optional credit-card
 * guarantee and the submit button. Prices come from a fee query sent by refreshPrice and drawn by
 * showFee. The screen redraws its counts and re-prices only once no verification in the session is
 * still pending. Submit sends the order query directly, or first asks the user to confirm a
 * pre-authorisation when the guarantee is enabled. Clicks on the card row switch between the
 * guarantee options dialog and the guarantee page.
 */
package co.brimelia.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.response.CreatedOrder;
import co.brimelia.api.response.OrderConfirmFee;
import co.brimelia.business.verify.VerifyBz;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.base.TitleBarHolder;

import com.brimelia.R;
import com.brimelia.dialog.LoadingDialog;
import com.brimelia.order.ui.BrimeliaPaymentTermsActivity;

public class OrderCreateConfirmAty extends BaseOrderAty implements View.OnClickListener {
    private OrderCountdownView depositView;
    OrderSummaryViewHolder feeView;
    LoadingDialog progressDialog;
    private View submitButton;
    private TextView termsLink;
    /**
     * Whole-unit guarantee amount sent to the guarantee page; it stays 0 until a fee with
     * guarantee fees has been shown.
     */
    int depositAmount = 0;

    /**
     * With guarantee fees, a non-zero credit means the card guarantee is used. For example, credit
     * 200 and deposit 500 give guarantee 0, deposit 200 and depositAmount 200 with the card shown;
     * credit 0 and deposit 500 give guarantee 500, deposit 0 and depositAmount 500 with no card.
     */
    final void showFee(OrderConfirmFee fee) {
        depositView.showPrice(fee.pay);
        boolean hasGuarantee = getOrderManager().hasGuaranteeFees();
        float guarantee = 0;
        float deposit = 0;
        String cardNumber = "";
        int cardIcon = 0;
        if (hasGuarantee) {
            boolean useCredit = fee.credit != 0;
            cardIcon = useCredit ? getOrderManager().getGuaranteeState().getCreditCard().cardTypeIcId() : 0;
            cardNumber = useCredit ? getOrderManager().getGuaranteeState().getCreditCard().getLase4No() : "";
            guarantee = useCredit ? 0 : fee.deposit;
            deposit = useCredit ? fee.credit : 0;
            depositAmount = (int) (useCredit ? fee.credit : fee.deposit);
        }
        feeView.showPrices(fee.traffic, fee.hotel, fee.serviceFee, fee.show, guarantee, deposit);
        feeView.showCoupons(fee.coupon);
        feeView.setCardInfo(hasGuarantee, cardNumber, cardIcon);
    }

    /**
     * Receives the fee query's result; the request is sent in refreshPrice.
     */
    private ApiCallback<OrderConfirmFee> feeCallback = new FeeCallback(this);

    private void initViews() {
        // title bar
        termsLink = (TextView) findViewById(R.id.tv_terms_link);
        termsLink.setOnClickListener(this);
        TitleBarHolder holder = new TitleBarHolder(findViewById(R.id.view_titlebar));
        holder.imageView.setOnClickListener(this);
        holder.titleText.setText(R.string.confirm_order_button);

        // countdown
        depositView = new OrderCountdownView(findViewById(R.id.view_deposit));
        // Marked expired with price 0 until a fee arrives and the countdown is redrawn.
        depositView.setExpired(true);
        depositView.showPrice(0);

        // order summary
        feeView = new OrderSummaryViewHolder(findViewById(R.id.view_summary));
        feeView.cardRow.setOnClickListener(this);
        feeView.cardExpiryText.setOnClickListener(this);
        feeView.setClickListener(depositClickListener);
        // the coupon row is this screen's own (onClick opens the coupons)
        findViewById(R.id.add_coupon_text).setOnClickListener(this);

        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable2(false);
        submitButton = findViewById(R.id.iv_confirm_order);
        submitButton.setOnClickListener(this);

    }

    private View.OnClickListener depositClickListener = new CreateConfirmClickListener(this);


    private void showGuaranteeOptions() {
        new AlertDialogBuilder(this).setItems(new String[]{"更换信用卡", "不使用担保"}, new CreateConfirmDialogListener(this)).show();
    }

    /**
     * The base class's showNoticeDialog is private, so this method does not replace it; checks
     * made by the base class still show the base dialog.
     */
    final void showNoticeDialog() {
        new AlertDialogBuilder(this)
                .setMessage("担保信用卡验证无效")
                .setPositiveButton("换一张卡", new GuaranteeDialogListener(this))
                .setNegativeButton("放弃担保", new ConfirmResetDialogListener(this))
                .setCancelable(false).show();
    }

    /**
     * 放弃详情优惠
     */
    final void showCancelDialog() {
        final ClearListDialogListener listener = new ClearListDialogListener(this);
        new AlertDialogBuilder(this)
                .setMessage("是否放弃使用该优惠？")
                .setPositiveButton("不使用", listener)
                .setNegativeButton("取消", listener)
                .show();
    }

    /**
     * 刷新价格信息
     */
    final void refreshPrice() {
        // When guarantee fees apply, no card is chosen yet and a card is remembered, the
        // remembered card is adopted and the guarantee turned on before the fee query is built, so
        // the quote includes it.
        if (getOrderManager().hasGuaranteeFees() && getOrderManager().getGuaranteeState().getCreditCard() == null &&
                getOrderManager().getVerifier().getOrderCharge().hasRememberedCard()) {
            getOrderManager().getGuaranteeState().setGuaranteeEnabled(true);
            getOrderManager().getGuaranteeState().setCreditCard(getOrderManager().getVerifier().getOrderCharge().getCard());
        }
        ApiManager.getClient()
                .newRequest(getOrderManager().createFeeQuery())
                .enqueue(OrderConfirmFee.class, feeCallback);
    }

    private void submitOrder() {

        // An enabled guarantee means the card will be pre-authorised, so the order request is sent
        // only after the user confirms it in the dialog.
        if (getOrderManager().getGuaranteeState().isGuaranteeEnabled()) {
            final SubmitOrderDialogListener submitOrderDialogListener = new SubmitOrderDialogListener(this);
            new AlertDialogBuilder(this)
                    .setMessage("您确认后，我们将立即对担保部分进行预授权操作，预授权仅冻结您的信用卡额度，不进行支付，不计入银行账单。")
                    .setPositiveButton("确认", submitOrderDialogListener)
                    .setNegativeButton("取消", submitOrderDialogListener)
                    .show();
        } else {
            ApiManager.getClient()
                    .newRequest(getOrderManager().createOrderQuery())
                    .enqueue(CreatedOrder.class, orderCallback);
        }
    }


    ApiCallback<CreatedOrder> orderCallback = new OrderSubmitCallback(this);

    @Override
    protected void onStepChanged(int remainingSeconds) {
        depositView.showCountdown(remainingSeconds);
    }

    /**
     * The price check's next step checks the chosen items again: while it runs the fee and the
     * counts wait, and its end prices what is chosen. Confirm waits with them, as on the price
     * check, so no order is placed before its charge has come.
     */
    @Override
    protected void onVerifyUpdated(VerGroup verGroup) {
        VerifyBz bz = getOrderManager().getVerifier();
        // Submit stays disabled while any verification is ready, and the early return keeps the
        // old counts and fee on screen until it finishes.
        submitButton.setEnabled(!bz.hasAnyReady());
        if (bz.hasAnyReady()) {
            return;
        }
        // The submitting flag makes this re-price run once, on the first update after verification
        // settles, and the flag is cleared afterwards.
        if (getOrderManager().isSubmitting()){
            refreshPrice();
            getOrderManager().setSubmitting(false);
        }
        feeView.showCounts(bz.getTrafficSelectedSources().size(),
                bz.getHotelSelectedSources().size());
    }

    @Override
    protected void onPendingAction() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_confirm_order: // 提交订单
                trackPageStart("40702");
                submitOrder();
                break;
            case R.id.back_btn: // 返回键
                finish();
                break;
            case R.id.add_coupon_text: // 优惠券
                startActivity(new Intent(this, OrderCreateCouponAty.class));
                break;
            case R.id.tv_terms_link: // 购买协议
                startActivity(new Intent(this, BrimeliaPaymentTermsActivity.class));
                break;
            case R.id.card_row: // 担保金额
            case R.id.card_expiry_text:
                // With the guarantee on, tapping offers to change the card or drop the guarantee;
                // with it off, the guarantee page opens with the current whole-unit amount.
                if (getOrderManager().getGuaranteeState().isGuaranteeEnabled()) {
                    showGuaranteeOptions();
                } else {
                    Intent intent = new Intent(this, OrderCreateGuaranteeAty.class);
                    intent.putExtra("deposit", depositAmount);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_order_confirm);
        trackPageStart("40701");
        initViews();

        // The divider follows whether the travelers were saved in the session.
        feeView.setDividerVisible(getOrderManager().isTravelersSaved());
    }

    @Override
    protected void onResume() {
        // super.onResume attaches the listener and may already resubmit; the contact, the
        // travelers and the verification state are then drawn from the session.
        super.onResume();
        feeView.setContact(getOrderManager().getContact());
        feeView.setTravelers(getOrderManager().getTravelers());
        onVerifyUpdated(null);
    }


}
