/*
 * English-layout order confirmation screen that draws the countdown, contact, travelers, selected
 * item counts, fee breakdown, coupon and payment card directly into its own views. Fee data
 * arrives through a query sent by refreshPrice and drawn by showFee. Submit is enabled only when a
 * card is present and no verification is pending, and it places the order only once the terms box
 * is checked. Taps on rows open the contact, traveler, verification, coupon, guarantee-detail and
 * card screens. Whether a coupon is applied is kept as a tag on the coupon view and read back on
 * tap.
 */
package co.brimelia.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.entry.CreditCard;
import co.brimelia.api.query.entry.OrderContact;
import co.brimelia.api.response.CreatedOrderEn;
import co.brimelia.api.response.OrderChargeDetails;
import co.brimelia.api.response.OrderConfirmFee;
import co.brimelia.api.response.entry.Traveler;
import co.brimelia.business.verify.VerifyBz;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.common.util.IconSpanFactory;
import co.brimelia.common.util.StringResourceHelper;
import co.brimelia.common.widget.SpringCheckBox;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.base.TitleBarHolder;
import co.brimelia.ui.verify.VerSourceAty;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.dialog.LoadingDialog;
import com.brimelia.widget.MyTagLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderCreateConfirmEnAty extends BaseOrderAty implements View.OnClickListener {
    private OrderCountdownView depositView;
    private MyTagLinearLayout tagLayout;
    private TextView contactText;
    private TextView travelerCountText;
    private TextView trafficText;
    private TextView documentCountText;
    private TextView hotelText;
    private TextView discountLabel;
    private TextView discountAmountText;
    private TextView serviceFeeText;
    private TextView couponDescText;
    private TextView couponValueText;
    private ImageView cardIcon;
    private TextView cardNumberText;
    private SpringCheckBox agreeCheckBox;
    private TextView submitText;

    private View documentRow;
    private View travelerRow;
    private View discountRow;
    private View discountDivider;
    private View couponRow;
    /**
     * Set to this screen in onCreate before initViews; the click handlers use it to start other
     * screens.
     */
    Context context;

    private boolean hasTravelers = false;
    /**
     * Whole-unit guarantee amount passed to the card page; it stays 0 unless guarantee fees apply.
     */
    int depositAmount = 0;
    /**
     * Whether showCardInfo found a usable card; together with verification state it gates Submit.
     */
    private boolean hasCard = false;
    LoadingDialog progressDialog;
    /**
     * Payment amount truncated to whole units, e.g. 199.9 becomes 199, and passed to the card
     * page.
     */
    int paymentAmount = 0;

    final void showFee(OrderConfirmFee fee) {
        depositView.showPrice(fee.pay);
        paymentAmount = (int) fee.pay;
        float guarantee = 0;
        float deposit = 0;
        if (getOrderManager().hasGuaranteeFees()) {
            boolean useCredit = fee.credit != 0;
            // A non-zero credit selects the card guarantee: credit 300 yields deposit 300 and
            // depositAmount 300, while credit 0 with deposit 500 yields guarantee 500 and
            // depositAmount 500.
            guarantee = useCredit ? 0 : fee.deposit;
            deposit = useCredit ? fee.credit : 0;
            depositAmount = (int) (useCredit ? fee.credit : fee.deposit);
        }
        showFeeBreakdown(fee.traffic, fee.hotel, fee.serviceFee, fee.show, guarantee, deposit);
        showCoupon(fee.coupon);
    }

    private ApiCallback<OrderConfirmFee> feeCallback = new FeeEnCallback(this);


    /**
     * Index 0 uses the order charge's card and needs a non-empty tail; index 1 uses the guarantee
     * card and needs a first name. Any other index leaves hasCard as it was.
     */
    private void showCardInfo(int index) {

        if (index == 0) {
            CreditCard card = getOrderManager().getVerifier().getOrderCharge().getCard();
            if (card != null && !TextUtils.isEmpty(card.getTail())) {
                cardIcon.setImageResource(card.cardTypeIcId());
                cardNumberText.setText("****" + card.getTail());
                hasCard = true;
            } else {
                hasCard = false;
            }
        } else if (index == 1) {
            CreditCard card = getOrderManager().getGuaranteeState().getCreditCard();
            if (card != null && !TextUtils.isEmpty(card.getFirstName())) {
                cardIcon.setImageResource(card.cardTypeIcId());
                cardNumberText.setText("****" + card.getLase4No());
                hasCard = true;
            } else {
                hasCard = false;
            }
        }

        // Submit waits for the items' check as well, so no order is placed before its charge has come
        submitText.setEnabled(hasCard && !getOrderManager().getVerifier().hasAnyReady());
    }

    private void initViews() {
        // title bar
        TitleBarHolder holder = new TitleBarHolder(findViewById(R.id.view_titlebar));
        holder.imageView.setOnClickListener(this);
        holder.titleText.setText(R.string.confirm_order_button);

        // countdown
        depositView = new OrderCountdownView(findViewById(R.id.view_deposit));
        depositView.setExpired(true);
        depositView.showPrice(0);

        // order summary
        tagLayout = (MyTagLinearLayout) findViewById(R.id.tag_tl);

        tagLayout.setTagIcon(R.drawable.p_contactperson_icon);
        tagLayout.setTagTextSize(12);
        tagLayout.setTagTextColor(0xff5b6d7f);

        contactText = (TextView) findViewById(R.id.tv_contact_detail);
        travelerCountText = (TextView) findViewById(R.id.tv_traveler_detail);
        trafficText = (TextView) findViewById(R.id.tv_traffic_detail);
        documentCountText = (TextView) findViewById(R.id.tv_document_detail);
        hotelText = (TextView) findViewById(R.id.tv_hotel_detail);
        discountLabel = (TextView) findViewById(R.id.tv_discount);
        discountAmountText = (TextView) findViewById(R.id.tv_discount_detail);
        serviceFeeText = (TextView) findViewById(R.id.tv_service_fee_detail);
        couponDescText = (TextView) findViewById(R.id.tv_coupon_detail);
        couponValueText = (TextView) findViewById(R.id.tv_coupon_value);
        cardIcon = (ImageView) findViewById(R.id.iv_card_icon);
        cardNumberText = (TextView) findViewById(R.id.tv_card_number);
        agreeCheckBox = (SpringCheckBox) findViewById(R.id.cb_agree);
        submitText = (TextView) findViewById(R.id.tv_submit_order);
        // Disabled until showCardInfo finds a card and verification is finished.
        submitText.setEnabled(false);
        discountRow = findViewById(R.id.rl_order_guarantee_detail);
        discountDivider = findViewById(R.id.divider);
        documentRow = findViewById(R.id.rl_document);
        travelerRow = findViewById(R.id.rl_traveler);
        couponRow = findViewById(R.id.rl_verify_selection);


        submitText.setOnClickListener(this);
        findViewById(R.id.rl_traveler_detail).setOnClickListener(this);
        findViewById(R.id.rl_contact_person).setOnClickListener(this);
        travelerRow.setOnClickListener(this);
        documentRow.setOnClickListener(this);
        couponRow.setOnClickListener(this);
        discountRow.setOnClickListener(this);
        findViewById(R.id.rl_credit_card).setOnClickListener(this);


        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable2(false);


        String agreeHint = getString(R.string.account_account_agree_hint);
        String termsText = getString(R.string.account_terms_button);

        SpannableStringBuilder span = new SpannableStringBuilder();
        SpannableString httpLink = new SpannableString(agreeHint);
        SpannableString allowLink = new SpannableString(termsText);
        // Only the terms part is clickable and coloured; the hint before it stays plain text.
        allowLink.setSpan(new PaymentTermsSpan(this), 0, termsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        allowLink.setSpan(new ForegroundColorSpan(Color.parseColor("#486cdc")), 0, termsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.append(httpLink);
        span.append(allowLink);

        TextView polyView = (TextView) findViewById(R.id.tv_terms_acp_link);
        polyView.setText(span);
        polyView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod lets the clickable span receive taps, and the transparent highlight
        // keeps the pressed text from getting a tinted background.
        polyView.setMovementMethod(LinkMovementMethod.getInstance());

    }


    /**
     * Redraws everything from the session and ends with showCardInfo, which also sets whether
     * Submit is enabled.
     */
    private void showOrderInfo() {
        showTravelers();
        showContact(); // 联系人信息的更新

        VerifyBz bz = getOrderManager().getVerifier();
        showCounts(bz.getTrafficSelectedSources().size(),
                bz.getHotelSelectedSources().size());

        showCardInfo(getOrderManager().getSelectedIndex());
    }

    private void showContact() {
        // 联系人信息的更新
        OrderContact contact = getOrderManager().getContact();
        if (contact != null) contactText.setText(contact.getName() + "," + contact.getTel());
    }

    private void showTravelers() {
        hasTravelers = getOrderManager().isTravelersSaved();
        // The edit arrow is hidden once travelers are saved, matching onClick, which opens the
        // traveler page only when they are not.
        findViewById(R.id.iv_traveler_edit_arrow).setVisibility(hasTravelers ? View.INVISIBLE : View.VISIBLE);


        List<Traveler> travelersList = getOrderManager().getTravelers();

        List<String> names = new ArrayList<>();
        for (Traveler traveler : travelersList) {
            names.add(traveler.getFullName());
        }
        tagLayout.setTags(names);

    }

    /**
     * 刷新价格信息
     */
    final void refreshPrice() {
        if (getOrderManager().hasGuaranteeFees() && getOrderManager().getGuaranteeState().getCreditCard() == null &&
                getOrderManager().getVerifier().getOrderCharge().hasRememberedCard()) {
            getOrderManager().getGuaranteeState().setCreditCard(getOrderManager().getVerifier().getOrderCharge().getCard());
        }
        // Unlike the card adoption above, the guarantee is turned on on every call, whether or not
        // guarantee fees apply.
        getOrderManager().getGuaranteeState().setGuaranteeEnabled(true);
        ApiManager.getClient()
                .newRequest(getOrderManager().createFeeQuery())
                .enqueue(OrderConfirmFee.class, feeCallback);
    }

    /**
     * 删除优惠券对话框
     */
    private void showCancelDialog() {

        final ClearListEnDialogListener listener = new ClearListEnDialogListener(this);
        new AlertDialogBuilder(this)
                .setMessage(R.string.clean_coupon_confirm)
                .setPositiveButton(R.string.common_ok, listener)
                .setNegativeButton(R.string.common_cancel, listener)
                .show();
    }

    private void showCardRequiredDialog() {
        new AlertDialogBuilder(this)
                .setMessage(R.string.credit_card_error_message)
                .setNegativeButton(R.string.common_cancel, new ConfirmErrorDialogListener(this))
                .setPositiveButton(R.string.confirm_order_button1, new CreditCardDialogListener(this))
                .show();
    }


    private void submitOrder() {
        // Without the agreement box checked no request is sent; a dialog is shown instead.
        if (agreeCheckBox.isChecked()) {
            ApiManager.getClient()
                    .newRequest(getOrderManager().createOrderQuery())
                    .enqueue(CreatedOrderEn.class, orderCallback);
        } else {
            new AlertDialogBuilder(this)
                    .setMessage(R.string.booking_agree_error)
                    .setPositiveButton(R.string.confirm_order_button1, new ConfirmRetryDialogListener(this))
                    .show();
        }

    }

    private ApiCallback<CreatedOrderEn> orderCallback = new ConfirmOrderCallback(this);


    /**
     * showFee passes its guarantee value as deposit and its card credit as credit; amounts are
     * truncated to whole units.
     */
    public void showFeeBreakdown(float traffic, float lodge, float service, String show, float deposit, float credit) {
        trafficText.setText(StringResourceHelper.getDefaultText() + (int) traffic);
        hotelText.setText(StringResourceHelper.getDefaultText() + (int) lodge);
        serviceFeeText.setText(StringResourceHelper.getDefaultText() + (int) service);

        // The credit row appears only for a positive credit, e.g. 300 shows "- " plus the currency
        // prefix and 300; otherwise the row and its divider are hidden.
        if (credit > 0) {
            String text =  UserApplication.getInstance().getString(R.string.confirm_credit);
            SpannableString spannableString= IconSpanFactory.createIconSpan(UserApplication.getInstance().getBaseContext(), text, R.drawable.p_deposit_tag);

            discountLabel.setText(spannableString);

            discountAmountText.setText("- " + StringResourceHelper.getDefaultText() + (int) credit);
            discountRow.setVisibility(View.VISIBLE);
            discountDivider.setVisibility(View.VISIBLE);
        } else {
            discountRow.setVisibility(View.GONE);
            discountDivider.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onStepChanged(int remainingSeconds) {
        depositView.showCountdown(remainingSeconds);
    }

    /**
     * The price check's next step checks the chosen items again: while it runs the fee, the
     * counts and Submit wait, and its end prices what is chosen.
     */
    @Override
    protected void onVerifyUpdated(VerGroup verGroup) {
        // While a verification is pending, the earlier fee, counts and Submit state stay as they
        // were.
        if (getOrderManager().getVerifier().hasAnyReady()) {
            return;
        }
        if (getOrderManager().isSubmitting()) {
            refreshPrice();
            getOrderManager().setSubmitting(false);
        }
        showOrderInfo();
    }

    /**
     * showOrderInfo passes the selected traffic count first and the hotel count second, so traffic
     * fills travelerRow and hotels fill documentRow; a count of zero hides its row.
     */
    public void showCounts(int travelerCount, int documentCount) {

        if (documentCount > 0) {
            documentCountText.setText(getResources().getQuantityString(R.plurals.menu_plural_traffic_hotel, documentCount, documentCount));
            documentRow.setVisibility(View.VISIBLE);
        } else {
            documentRow.setVisibility(View.GONE);
        }
        if (travelerCount > 0) {
            travelerCountText.setText(getResources().getQuantityString(R.plurals.menu_plural_traveler, travelerCount, travelerCount));
            travelerRow.setVisibility(View.VISIBLE);
        } else {
            travelerRow.setVisibility(View.GONE);
        }

    }

    public void showCoupon(List<OrderChargeDetails.Coupon> coupons) {
        if (coupons == null || coupons.isEmpty()) {
            couponDescText.setText("");
            couponValueText.setText("");
            // Tag 0 means no coupon and tag 1 means a coupon is applied; onClick reads it back.
            // Only the first coupon in the list is shown.
            couponValueText.setTag(0);
        } else {
            couponDescText.setText(coupons.get(0).desc);
            couponValueText.setText("- " + StringResourceHelper.getDefaultText() + (int) coupons.get(0).val);
            couponValueText.setTag(1);
        }

    }

    @Override
    protected void onPendingAction() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_btn: // 返回键
                finish();
                break;
            case R.id.tv_submit_order: // 提交订单
                trackPageStart("40702");
                submitOrder();
                break;
            case R.id.rl_contact_person: // 联系人信息介绍
                trackPageStart("40704");
                OrderCreateContactAty.start(context, 1);
                break;
            case R.id.rl_traveler_detail: // 出行人信息的更新页面
                trackPageStart("40703");
                if (!hasTravelers)
                    OrderTravelerAty.start(context, 1);
                break;
            case R.id.rl_traveler:
                trackPageStart("40705");
                VerSourceAty.startWithMode(context, 1);
                break;
            case R.id.rl_document:
                trackPageStart("40706");
                VerSourceAty.startWithMode(context, 2);
                break;
            case R.id.rl_verify_selection: // 优惠券的更新页面
                // An applied coupon opens the removal dialog; otherwise the coupon page opens.
                if (Integer.valueOf(1).equals(couponValueText.getTag())) showCancelDialog();
                else startActivity(new Intent(this, OrderCreateCouponAty.class));
                break;
            case R.id.rl_order_guarantee_detail: // 担保详情
                OrderGuanteeDetailsAty.start(context, getOrderManager().getGuaranteeFees());
                break;
            case R.id.rl_credit_card: // 信用卡的更新
                // The shown card number decides the case: index 0 with a number asks about the
                // card, index 0 without one or index 1 opens the card page with both amounts, and
                // any other index does nothing.
                boolean hasTravelerCard = getOrderManager().getSelectedIndex() == 0 && !TextUtils.isEmpty(cardNumberText.getText());
                boolean hasTravelerCardEmpty = getOrderManager().getSelectedIndex() == 0 && TextUtils.isEmpty(cardNumberText.getText());
                boolean hasGuarantee = getOrderManager().getSelectedIndex() == 1;
                if (hasTravelerCard) {
                    showCardRequiredDialog();
                } else if (hasTravelerCardEmpty || hasGuarantee) {
                    Intent i = new Intent(context, OrderCreditCard4EnAty.class);
                    i.putExtra("payment", paymentAmount);
                    i.putExtra("deposit", depositAmount);
                    startActivity(i);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_confirm_en);
        trackPageStart("40701");
        context = this;
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showOrderInfo();
        // Both calls redraw the order info; the second also re-prices once if the session is
        // marked submitting and no verification is pending.
        onVerifyUpdated(null);
    }


}
