/*
 * Drives the last order-confirmation screen before an order is created. It takes an
 * OrderConfirmFee from the launching Intent, shows the totals, the coupon row and a deposit or
 * credit-card guarantee row, and lists the travelers and contact held by the base class's order
 * manager. Taps on the rows open editing screens or choice dialogs. The confirm button runs a
 * fixed chain of checks before sending the order-creation query. When the order manager reports
 * isSubmitting on resume, fees are requested again and the flag is cleared. Most layout and
 * guarantee handling branches on LocaleUtils.isEnglish().
 */
package co.brimelia.ui.pay_merge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.ApiManager;
import co.brimelia.api.query.entry.Address;
import co.brimelia.api.query.entry.OrderContact;
import co.brimelia.api.response.CreatedOrder;
import co.brimelia.api.response.OrderChargeDetails;
import co.brimelia.api.response.OrderConfirmFee;
import co.brimelia.api.response.entry.Traveler;
import co.brimelia.business.verify.VerifyBz;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.common.util.StringResourceHelper;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util.IconSpanFactory;
import co.brimelia.common.util.ResourceUtils;
import co.brimelia.common.widget.SpringCheckBox;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.base.BrimeliaPaymentTermsActivity;
import co.brimelia.ui.base.TitleBarHolder;
import co.brimelia.ui.dialog.FeeDetailDialog;
import co.brimelia.ui.order.BaseOrderAty;
import co.brimelia.ui.order.OrderCreateContactAty;
import co.brimelia.ui.order.OrderCreateCouponAty;
import co.brimelia.ui.order.OrderCountdownView;
import co.brimelia.ui.order.OrderCreateGuaranteeAty;
import co.brimelia.ui.order.OrderGuanteeDetailsAty;
import co.brimelia.ui.order.OrderTravelerAty;

import com.bumptech.glide.Glide;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.widget.MyTagLinearLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class OrderCreateConfirmFinalAty extends BaseOrderAty implements View.OnClickListener {
    /**
     * 总价
     */
    private TextView totalPriceView;
    /**
     * 实际要支付的金额
     */
    private TextView paymentPriceView;
    /**
     * Its tag holds 0 (no coupon) or 1 (coupon bound), set in bindCoupon and read in onClick to
     * choose between the coupon dialog and the add-coupon screen.
     */
    private View couponContainer;
    /**
     * 优惠券描述
     */
    private TextView couponView;
    /**
     * 优惠券金额
     */
    private TextView couponPriceView;
    /**
     * Shown only outside English, and hidden when the fee's show text is empty.
     */
    private TextView serviceTimeView;

    /**
     * Limited to 200 bytes by ByteLimitWatcher. Its trimmed text is copied to the order manager
     * only when the confirm button is tapped and the text is non-empty.
     */
    private EditText remarkEdit;
    private TextView confirmBuyButton;
    /**
     * Clickable only outside English; in English the row only displays the guarantee amount.
     */
    private View guaranteeContainer;
    private TextView depositInfoView;
    private TextView creditCardTitle;
    private TextView guaranteePriceView;

    private ImageView addTravelerIcon;
    private MyTagLinearLayout travelerTagLayout;
    private TextView contactInfoView;

    private ImageView creditCardIcon;
    private SpringCheckBox agreementCheckBox;

    /**
     * 总价
     */
    private int totalFee;
    /**
     * 交通价格
     */
    private int trafficFee;
    /**
     * 酒店价格
     */
    private int hotelFee;
    /**
     * 服务费
     */
    private int serviceFee;
    /**
     * 应付款
     */
    private int payFee;


    /**
     * Set by refreshTravelersAndContact from whether the traveler list is non-empty. The confirm
     * button checks it first.
     */
    private boolean travelerFilled;
    /**
     * True when the order manager holds a non-null contact, as of the last refresh.
     */
    private boolean contactFilled;
    /**
     * The activity itself, assigned in onCreate and used wherever a Context is passed to other
     * screens and dialogs.
     */
    Context activityContext;
    /**
     * Both callbacks are created once with a reference to this activity and reused for every fee
     * request and order submission.
     */
    private ApiCallback<OrderConfirmFee> orderConfirmFeeCallback = new ConfirmFeeCallback(this);
    private ApiCallback<CreatedOrder> createdOrderCallback = new CreatedOrderCallback(this);
    /**
     * Wraps the countdown view; onStepChanged forwards each step to it.
     */
    private OrderCountdownView orderVerifyWidget;
    /**
     * The card-guarantee amount when the fee's credit is non-zero, otherwise the deposit. It is
     * reused by the guarantee screen extra, the English guarantee row and the hotel note in the
     * fee details.
     */
    int depositAmount = 0;

    /**
     * Stores the fee under the key "orderConfirmFee", which onCreate reads back with
     * getSerializableExtra; both sides must use the same key.
     */
    public static void start(Context context, OrderConfirmFee orderFee) {
        Intent intent = new Intent(context, OrderCreateConfirmFinalAty.class);
        intent.putExtra("orderConfirmFee", orderFee);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);

        activityContext = this;

        // initViews must run before bindFee, because bindFee writes into the view fields it
        // assigns.
        initViews();
        OrderConfirmFee feeObj = (OrderConfirmFee) getIntent().getSerializableExtra("orderConfirmFee");
        // Without a fee extra the screen closes at once. The return skips bindFee, which would
        // otherwise dereference the null fee.
        if (feeObj == null) {
            finish();
            return;
        }

        bindFee(feeObj);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断是否有变化来更新视图
        if (getOrderManager().isSubmitting()) {
            requestFee();
            getOrderManager().setSubmitting(false);
        }
        // Runs on every resume, so edits made on the traveler and contact screens show up when the
        // user comes back.
        refreshTravelersAndContact();
    }

    @Override
    protected void onDestroy() {
        Glide.get(UserApplication.getInstance()).clearMemory();
        super.onDestroy();
    }

    private void initViews() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(findViewById(R.id.title_bar));
        titleBarHolder.imageView.setOnClickListener(this);
        titleBarHolder.titleText.setText(R.string.pay_review_your_code);

        orderVerifyWidget = new OrderCountdownView(findViewById(R.id.order_verify_widget));

        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        // With the scroll view focusable and taking focus before its children, the scroll view
        // rather than the remark field gets focus.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new ScrollTouchListener(this));

        totalPriceView = (TextView) findViewById(R.id.tv_total_price);
        paymentPriceView = (TextView) findViewById(R.id.tv_payment_price);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        // The limit is counted in encoded bytes, not characters, so multi-byte characters use it
        // up faster.
        remarkEdit.addTextChangedListener(new ByteLimitWatcher(200));

        guaranteeContainer = findViewById(R.id.creditcard_guarantee_container);
        creditCardTitle = (TextView) findViewById(R.id.tv_credit_card_title);
        depositInfoView = (TextView) findViewById(R.id.tv_deposit_info);
        creditCardIcon = (ImageView) findViewById(R.id.tv_creditcard_icon);
        guaranteePriceView = (TextView) findViewById(R.id.tv_credit_card_guarantee_price);

        couponContainer = findViewById(R.id.coupon_container);
        couponView = (TextView) findViewById(R.id.tv_coupon);
        couponPriceView = (TextView) findViewById(R.id.tv_coupon_price);
        confirmBuyButton = (TextView) findViewById(R.id.btn_confirm_buy);

        contactInfoView = (TextView) findViewById(R.id.tv_contact_info);
        addTravelerIcon = (ImageView) findViewById(R.id.iv_add_traveler);
        travelerTagLayout = ((MyTagLinearLayout) findViewById(R.id.tag_traveler_name));
        travelerTagLayout.setTagBackground(R.drawable.bg_f7f7f7_round_2);
        travelerTagLayout.setTagTextSize(12);
        travelerTagLayout.setTagTextColor(0xFF5B6D7F);

        serviceTimeView = (TextView) findViewById(R.id.service_time);
        agreementCheckBox = (SpringCheckBox) findViewById(R.id.cb_agreement);

        findViewById(R.id.tv_brimelia_agreement).setOnClickListener(this);
        findViewById(R.id.traveller_container).setOnClickListener(this);
        findViewById(R.id.contact_container).setOnClickListener(this);
        findViewById(R.id.tv_total_price_hint).setOnClickListener(this);
        depositInfoView.setOnClickListener(this);
        // The guarantee row is wired for taps only outside English.
        if (!LocaleUtils.isEnglish()) {
            guaranteeContainer.setOnClickListener(this);
        }
        couponContainer.setOnClickListener(this);
        confirmBuyButton.setOnClickListener(this);

        // English shows the bottom layout with the agreement checkbox and builds its clickable
        // text. Other locales show the other bottom layout, and the agreement check in onClick is
        // skipped for them.
        if (LocaleUtils.isEnglish()) {
            findViewById(R.id.en_bottom_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.zh_bottom_layout).setVisibility(View.GONE);
            setupAgreementText();
        } else {
            findViewById(R.id.en_bottom_layout).setVisibility(View.GONE);
            findViewById(R.id.zh_bottom_layout).setVisibility(View.VISIBLE);
        }
    }

    private void setupAgreementText() {
        String ivr = getString(R.string.pay_buy_confirm_ihaveread);
        String policyText = getString(R.string.pay_buy_confirm_brimelia_purchase_agreement);
        SpannableStringBuilder agreementBuilder = new SpannableStringBuilder();
        SpannableString span0 = new SpannableString(ivr);
        SpannableString span1 = new SpannableString(policyText);
        span1.setSpan(new AgreementClickSpan(this), 0, policyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span1.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, policyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementBuilder.append(span0);
        agreementBuilder.append(span1);
        TextView tvAgreementEn = (TextView) findViewById(R.id.tv_agreement_en);
        tvAgreementEn.setText(agreementBuilder);
        tvAgreementEn.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvAgreementEn.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Rebuilds the traveler tags and contact line from the order manager and updates the two
     * filled flags the confirm button depends on.
     */
    private void refreshTravelersAndContact() {
        // 票量已满
        if (getOrderManager().isTravelerFull()) {
            // The add icon is only ever switched to its disabled image here.
            addTravelerIcon.setImageResource(R.drawable.route_plan_add_sign_disable);
        }
        List<Traveler> travelerList = getOrderManager().getTravelers();
        List<String> travelerNames = new ArrayList<>();
        if (travelerList == null || travelerList.isEmpty()) {
            travelerFilled = false;
            findViewById(R.id.tv_traveler_stat).setVisibility(View.VISIBLE);
            // Passing the empty list clears any tags left from an earlier refresh before the
            // layout is hidden.
            travelerTagLayout.setTags(travelerNames);
            travelerTagLayout.setVisibility(View.GONE);
        } else {
            travelerFilled = true;
            findViewById(R.id.tv_traveler_stat).setVisibility(View.GONE);
            for (Traveler traveler : travelerList) {
                travelerNames.add(traveler.getFullName());
            }
            travelerTagLayout.setTags(travelerNames);
            travelerTagLayout.setVisibility(View.VISIBLE);
        }

        OrderContact contact = getOrderManager().getContact();

        if (contact == null) {
            contactFilled = false;
            findViewById(R.id.tv_contact_stat).setVisibility(View.VISIBLE);
            contactInfoView.setText("");
            contactInfoView.setVisibility(View.GONE);
        } else {
            contactFilled = true;
            findViewById(R.id.tv_contact_stat).setVisibility(View.GONE);
            contactInfoView.setVisibility(View.VISIBLE);
            // The contact is shown as name and phone joined by a comma, for example "Lee,5551234".
            contactInfoView.setText(contact.getName() + "," + contact.getTel());
        }
    }

    /**
     * The confirm branch checks, in order: travelers present, contact present, traveler count
     * equal to adults, address complete when required, and the agreement in English. It then
     * stores the remark and either shows the guarantee prompt or submits. Each failed check
     * returns before submitOrder.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_buy:
                // The event is tracked on every tap, including taps that then fail validation.
                trackEvent("40702", null);

                if (!travelerFilled) {
                    UserApplication.getInstance().showToastResId(R.string.pay_please_add_traveller);
                    return;
                }
                if (!contactFilled) {
                    UserApplication.getInstance().showToastResId(R.string.pay_please_fill_in_contact);
                    return;
                }

                // Reached only when travelerFilled is true, so the last refresh saw a non-empty
                // traveler list.
                if (!checkTravelerCount())
                    return;
                // Address completeness is checked only when the order manager requires a contact
                // address, and the locale selects which address fields must be filled.
                if (getOrderManager().needsContactAddress() && !isContactComplete(getOrderManager().getContact(), LocaleUtils.isEnglish())) {
                    UserApplication.getInstance().showToastResId(R.string.pay_text_10);
                    return;
                }

                if (!agreementCheckBox.isChecked() && LocaleUtils.isEnglish()) {
                    new AlertDialogBuilder(OrderCreateConfirmFinalAty.this)
                            .setMessage(R.string.pay_buy_confirm_not_checked_agreement_tips)
                            .setPositiveButton(R.string.pay_ok, new NotCheckedAgreementListener(this))
                            .show();
                    return;
                }

                //订单备注
                if (!TextUtils.isEmpty(remarkEdit.getText().toString().trim())) {
                    getOrderManager().setRemark(remarkEdit.getText().toString().trim());
                }

                // Outside English, with guarantee fees present and the guarantee enabled, the
                // pre-authorization notice is shown and the method returns instead of submitting.
                // Both dialog buttons share one listener.
                if (!LocaleUtils.isEnglish() && getOrderManager().hasGuaranteeFees() && getOrderManager().getGuaranteeState().isGuaranteeEnabled()) {
                    PurchaseAgreementListener purchaseAgreementListener = new PurchaseAgreementListener(this);
                    new AlertDialogBuilder(OrderCreateConfirmFinalAty.this)
                            .setMessage("您确认后，我们将立即对担保部分进行预授权操作，预授仅冻结您的信用卡额度，不进行支付，不计入银行账单。")
                            .setPositiveButton("", purchaseAgreementListener)
                            .setNegativeButton("", purchaseAgreementListener)
                            .show();
                    return;
                }
                submitOrder();
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.tv_total_price_hint:
                showFeeDetails();
                break;
            case R.id.creditcard_guarantee_container:
                // With the guarantee enabled a choice dialog is shown. Otherwise the guarantee
                // screen opens with depositAmount as its "deposit" extra.
                if (getOrderManager().getGuaranteeState().isGuaranteeEnabled()) {
                    showGuaranteeChoiceDialog();
                } else {
                    Intent giveupGuaranteeIntent = new Intent(this, OrderCreateGuaranteeAty.class);
                    giveupGuaranteeIntent.putExtra("deposit", depositAmount);
                    startActivity(giveupGuaranteeIntent);
                }
                break;
            case R.id.tv_deposit_info:
                OrderGuanteeDetailsAty.start(activityContext, getOrderManager().getGuaranteeFees());
                break;
            case R.id.coupon_container: {
                // The tag is always set before any tap is possible, because onCreate runs bindFee,
                // and bindFee runs bindCoupon.
                int couponState = (Integer) v.getTag();
                if (couponState == 1) {
                    showCouponDialog();
                } else {
                    Intent addCouponIntent = new Intent(this, OrderCreateCouponAty.class);
                    startActivity(addCouponIntent);
                }
                break;
            }
            case R.id.traveller_container:
                // When the traveler count is full, the tap does nothing.
                if (getOrderManager().isTravelerFull()) {
                    //票量已满
                } else {
                    OrderTravelerAty.start(activityContext, 1);
                }
                break;
            case R.id.contact_container: {
                OrderCreateContactAty.start(activityContext, 1);
                break;
            }
            case R.id.tv_brimelia_agreement:
                startActivity(new Intent(activityContext, BrimeliaPaymentTermsActivity.class));
                break;
        }
    }

    /**
     * Not private, so other classes in the package can reach it. In English the guarantee state is
     * marked international before createFeeQuery builds the query. The response goes to
     * orderConfirmFeeCallback.
     */
    final void requestFee() {
        if (LocaleUtils.isEnglish()) {
            getOrderManager().getGuaranteeState().setInternational(true);
        }

        ApiManager.getClient().newRequest(getOrderManager().createFeeQuery())
                .enqueue(OrderConfirmFee.class, orderConfirmFeeCallback);
    }

    /**
     * Both items go to GuaranteeChoiceListener, which gets the index of the chosen item.
     */
    private void showGuaranteeChoiceDialog() {
        new AlertDialogBuilder(this)
                .setItems(new String[]{
                        "",
                        ""
                }, new GuaranteeChoiceListener(this)).show();
    }

    //优惠券选择
    private void showCouponDialog() {
        // Offers two coupon actions. CouponChoiceListener gets the chosen index.
        new AlertDialogBuilder(this)
                .setItems(new String[]{
                        getString(R.string.pay_text_9),
                        getString(R.string.pay_text_8)
                }, new CouponChoiceListener(this)).show();
    }

    /**
     * 绑定优惠券
     */
    private void bindCoupon(List<OrderChargeDetails.Coupon> coupon) {
        if (coupon == null || coupon.isEmpty()) {
            couponView.setText(R.string.pay_add_a_promo_code);
            couponPriceView.setText(R.string.pay_no_use);
            couponPriceView.setTextColor(Color.parseColor(""));
            couponContainer.setTag(0);
        } else {
            couponView.setText(coupon.get(0).desc);
            couponPriceView.setText("- " + StringResourceHelper.getDefaultText() + (int) coupon.get(0).val);
            couponPriceView.setTextColor(Color.parseColor(""));
            couponContainer.setTag(1);
        }
    }

    /**
     * 绑定费用
     */
    final void bindFee(OrderConfirmFee orderConfirmFee) {
        trafficFee = (int) orderConfirmFee.traffic;
        hotelFee = (int) orderConfirmFee.hotel;
        serviceFee = (int) orderConfirmFee.serviceFee;
        payFee = (int) orderConfirmFee.pay;

        totalFee = trafficFee + hotelFee + serviceFee;
        totalPriceView.setText(StringResourceHelper.getDefaultText() + totalFee);
        paymentPriceView.setText(StringResourceHelper.getDefaultText() + payFee);

        bindCoupon(orderConfirmFee.coupon);

        // A non-zero credit means the guarantee is on a card, which zeroes the deposit. With
        // credit 200 and deposit 150 the values are 0, 200 and depositAmount 200. With credit 0
        // and deposit 150 they are 150, 0 and 150.
        boolean creditPaidGuarantee = orderConfirmFee.credit != 0f;  //是否信用卡已担保
        int bindDepositAmount = creditPaidGuarantee ? 0 : (int) orderConfirmFee.deposit;
        int bindCreditCardGuaranteeAmount = creditPaidGuarantee ? (int) orderConfirmFee.credit : 0;
        depositAmount = (int) (creditPaidGuarantee ? orderConfirmFee.credit : orderConfirmFee.deposit);

        if (LocaleUtils.isEnglish()) {
            bindCreditGuarantee(depositAmount);
        } else {
            bindGuarantee(bindDepositAmount, bindCreditCardGuaranteeAmount);
            serviceTimeView.setVisibility(TextUtils.isEmpty(orderConfirmFee.show) ? View.GONE : View.VISIBLE);
            serviceTimeView.setText(orderConfirmFee.show);
        }
    }

    /**
     * 绑定担保，国内用，欧美不用
     */
    private void bindGuarantee(int deposit, int creditCardGuaranteeAmount) {
        if (!getOrderManager().hasGuaranteeFees()) {
            // 不用担保
            guaranteeContainer.setVisibility(View.GONE);
        } else {
            guaranteeContainer.setVisibility(View.VISIBLE);
            if (deposit > 0) {
                creditCardTitle.setText(R.string.pay_reservation_guarantee);
                String string = UserApplication.getInstance().getString(R.string.pay_buy_content_1);
                String depositStr = String.format(string, deposit);
                SpannableString icon = IconSpanFactory.createIconSpan(UserApplication.getInstance().getBaseContext(), depositStr, R.drawable.icon_question);
                depositInfoView.setText(icon);
                creditCardIcon.setImageResource(R.drawable.icon_card);
                guaranteePriceView.setText("");
                guaranteePriceView.setTextColor(Color.parseColor(""));
            } else if (creditCardGuaranteeAmount > 0) {
                // The title is the card's last digits, converted to text by the empty-string
                // concatenation.
                creditCardTitle.setText("" + getOrderManager().getGuaranteeState().getCreditCard().getLase4No());
                creditCardIcon.setImageResource(getOrderManager().getGuaranteeState().getCreditCard().cardTypeIcId());
                String string = UserApplication.getInstance().getString(R.string.pay_buy_content_2);
                SpannableString icon = IconSpanFactory.createIconSpan(UserApplication.getInstance().getBaseContext(), string, R.drawable.icon_question);
                depositInfoView.setText(icon);
                guaranteePriceView.setText("- " + StringResourceHelper.getDefaultText() + creditCardGuaranteeAmount);
                guaranteePriceView.setTextColor(Color.parseColor(""));
            } else {
                guaranteeContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定信用卡担保，欧美用，国内不用
     */
    private void bindCreditGuarantee(int depositAmount) {
        if (!getOrderManager().hasGuaranteeFees()) {
            // 不用担保
            guaranteeContainer.setVisibility(View.GONE);
        } else {
            creditCardTitle.setText(R.string.pay_reservation_guarantee);
            guaranteePriceView.setText("- " + StringResourceHelper.getDefaultText() + depositAmount);
            guaranteePriceView.setTextColor(Color.parseColor(""));
            Drawable drawable = getResources().getDrawable(R.drawable.transport_10_15);
            guaranteePriceView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            String string = ResourceUtils.getString2(R.string.pay_buy_confirm_deposit_details);
            SpannableString icon = IconSpanFactory.createIconSpan(UserApplication.getInstance().getBaseContext(), string, R.drawable.icon_question);
            depositInfoView.setText(icon);
            guaranteeContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点开费用详情
     */
    private void showFeeDetails() {
        VerifyBz bz = getOrderManager().getVerifier();
        List<FeeDetailDialog.FeeDetailItem> items = new ArrayList<>();
        if (trafficFee > 0) {
            FeeDetailDialog.FeeDetailItem item = new FeeDetailDialog.FeeDetailItem();
            item.title = ResourceUtils.getQuantityString(R.plurals.pay_buy_traffic_x, bz.getTrafficItems().size(), new Object[]{});
            item.price = StringResourceHelper.getDefaultText() + trafficFee;
            items.add(item);
        }
        if (hotelFee > 0) {
            FeeDetailDialog.FeeDetailItem item = new FeeDetailDialog.FeeDetailItem();
            item.title = ResourceUtils.getQuantityString(R.plurals.pay_buy_acco_x, bz.getHotelItems().size(), new Object[]{});
            item.price = StringResourceHelper.getDefaultText() + hotelFee;
            if (getOrderManager().hasGuaranteeFees()) {
                // With guarantee fees, the hotel row carries a note with depositAmount.
                item.note = getString(R.string.pay_hotel_cost_x_1, StringResourceHelper.getDefaultText() + depositAmount);
            }
            items.add(item);
        }

        if (serviceFee > 0) {
            FeeDetailDialog.FeeDetailItem item = new FeeDetailDialog.FeeDetailItem();
            item.title = getString(R.string.pay_buy_service_fee);
            item.price = StringResourceHelper.getDefaultText() + serviceFee;
            items.add(item);
        }

        new FeeDetailDialog(activityContext, items, totalFee).show();
    }

    @Override
    protected void onStepChanged(int step) {
        orderVerifyWidget.showCountdown(step);
    }

    /**
     * This screen does not react to verify updates.
     */
    @Override
    protected void onVerifyUpdated(VerGroup verGroup) {
    }

    /**
     * This screen takes no pending action.
     */
    @Override
    protected void onPendingAction() {
    }

    /**
     * The dialog cannot be cancelled, so the user must press one of its two buttons.
     */
    final void showGiveUpGuaranteeDialog() {
        new AlertDialogBuilder(this)
                .setMessage("放弃使\u2f64信用卡担保后需要立即支付押金,确定不使用吗?")
                .setPositiveButton("", new GiveUpConfirmListener(this))
                .setNegativeButton("", new GiveUpCancelListener(this))
                .setCancelable(false).show();
    }

    /**
     * The query is built from the order manager's state when this is called, so remark and
     * guarantee changes must be made first. The response goes to createdOrderCallback.
     */
    final void submitOrder() {
        ApiManager.getClient().newRequest(getOrderManager().createOrderQuery())
                .enqueue(CreatedOrder.class, createdOrderCallback);
    }

    /**
     * Requires exactly as many travelers as adults in the trip plan. With 3 adults and 1 traveler,
     * the first message is formatted with 2. With 3 adults and 4 travelers, the second is
     * formatted with 3. Either case returns false.
     */
    private boolean checkTravelerCount() {
        int adults = getOrderManager().getTrip().getTripPlan().getAdults();
        List<Traveler> travelers = getOrderManager().getTravelers();
        if (travelers.size() < adults) {
            String num = getResources().getQuantityString(R.plurals.pay_traveler_tips_1, (adults - travelers.size()), (adults - travelers.size()));
            UserApplication.getInstance().showMessage(num);
            return false;
        } else if (travelers.size() > adults) {
            String num = getResources().getQuantityString(R.plurals.pay_traveler_tips_2, adults, adults);
            UserApplication.getInstance().showMessage(num);
            return false;
        }

        return true;
    }

    /**
     * 检查是否填写了完整的邮寄地址
     */
    private boolean isContactComplete(OrderContact contact, boolean english) {
        boolean flag = false;
        if (contact != null) {
            if (english) {
                if (contact.getAddress() != null) {
                    Address address = contact.getAddress();
                    if (!TextUtils.isEmpty(address.getDetail()) && !TextUtils.isEmpty(address.getDetail2())) {
                        flag = true;
                    }
                }
            } else {
                if (contact.getAddress() != null) {
                    Address address = contact.getAddress();
                    if (!TextUtils.isEmpty(address.getProv()) && !TextUtils.isEmpty(address.getCity())
                            && !TextUtils.isEmpty(address.getDistrict()) && !TextUtils.isEmpty(address.getDetail())) {
                        flag = true;
                    }
                }
            }
        }

        return flag;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // 限制备注的字节长度
    private class ByteLimitWatcher implements TextWatcher {
        CharSequence beforeText;
        int selectionStart;
        int selectionEnd;
        int maxBytes;

        public ByteLimitWatcher(int maxBytes) {
            this.maxBytes = maxBytes;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The selection is read after the edit, so it reflects the cursor position that
            // includes the newly typed text.
            selectionStart = remarkEdit.getSelectionStart();
            selectionEnd = remarkEdit.getSelectionEnd();

            try {
                String text = beforeText.toString().trim();
                int encodeLen = text.getBytes("").length;
                if (encodeLen > maxBytes) {
                    s.delete(selectionStart - 1, selectionEnd);
                    // Calling setText from inside afterTextChanged runs this watcher again on the
                    // shortened text.
                    remarkEdit.setText(s);
                    remarkEdit.setSelection(s.length());
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

}
