/*
 * Drives the shared payment screen for an order: subclasses supply the reactions to a pay type
 * change and to a pay item pick, and this class handles the charge callbacks, the fee breakdown
 * dialog and leaving the screen. ChargeListener receives item picks and the finish signal from the
 * charge flow, and onFinished shows a dialog only while its loading and error flags are both
 * clear. showExitConfirm is the shared state that decides which finish dialog appears and whether
 * the back key is held by a confirmation dialog. onCreate must run before chargeListener or
 * context are used, since both are assigned there.
 */
package co.brimelia.ui.pay_merge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import co.brimelia.api.ApiCallback;
import co.brimelia.api.response.OrderChargeList;
import co.brimelia.api.response.OrderConfirmFee;
import co.brimelia.business.verify.VerifyBz;
import co.brimelia.common.launcher.ActivityLauncher;
import co.brimelia.common.util.StringResourceHelper;
import co.brimelia.common.util.ResourceUtils;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.dialog.FeeDetailDialog;
import co.brimelia.ui.dialog.FeeDetailDialog.FeeDetailItem;
import co.brimelia.ui.order.BaseOrderAty;
import co.brimelia.ui.ordercharglist.OrderChargeListAty;
import co.brimelia.ui.routeplan.detail.RouteDetailAty;

import com.brimelia.R;
import com.brimelia.uitls.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOrderPayAty extends BaseOrderAty {
    static final String priceInvalidText = ResourceUtils.getString2(R.string.pay_top_widget_price_invalid) + "";
    /**
     * Assigned in onCreate, so it is null before then; its loading and error flags are set from
     * outside through the two setters.
     */
    protected ChargeListener chargeListener;
    /**
     * Read both by ChargeListener.onFinished, to pick between the two finish dialogs, and by
     * onBackPressed, to decide whether to hold the back key.
     */
    protected boolean showExitConfirm;
    protected OrderConfirmFee fee;

    public abstract void onPayTypeChanged(int n);

    public abstract void onPayItemSelected(int n);

    protected void onPayInit() {
    }

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field so that dialogs built inside ChargeListener have an activity context to
        // show on.
        context = this;
        chargeListener = new ChargeListener();

    }

    private ApiCallback<OrderConfirmFee> feeCallback = new FeeApiCallback(this);

    /**
     * Forwards item picks to the subclass through onPayItemSelected, and turns the finish signal
     * into one of two modal dialogs that cannot be cancelled.
     */
    protected class ChargeListener implements OrderChargeList.ChargeCallback {
        private boolean loading;
        private boolean hasError;

        @Override
        public void onItemSelected(int paytype) {
            onPayItemSelected(paytype);
        }

        @Override
        public void onFinished() {

            // No dialog while a request is running or after a failure
            if (hasError || loading) return;

            // With the flag set, the dialog's button goes to PayExitListener; otherwise it goes to
            // PayContinueListener, with different title and message texts.
            if (showExitConfirm) {
                AlertDialogBuilder builder = new AlertDialogBuilder(context);
                builder.setTitle(R.string.pay_text_1)
                        .setMessage(R.string.pay_text_2)
                        .setPositiveButton(R.string.pay_confirm_haode, new PayExitListener(this))
                        .setCancelable(false)
                        .show();
            } else {
                AlertDialogBuilder builder = new AlertDialogBuilder(context);
                builder.setTitle(R.string.pay_text_6).setMessage(R.string.pay_text_7).setPositiveButton(R.string.pay_confirm_haode, new PayContinueListener(this)).setCancelable(false).show();
            }
        }


        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        public void setHasError(boolean hasError) {
            this.hasError = hasError;
        }
    }

    /**
     * Builds one row for each positive amount, in this order: traffic, hotel, service fee, credit,
     * then the first coupon. Rows for zero or negative amounts are left out. Each amount is cast
     * to int, which drops any fractional part, so 120.9 shows as 120.
     */
    protected void showFeeDialog(OrderConfirmFee fee) {
        int oweFee = (int) fee.pay;
        int ticketPrice = (int) fee.traffic;
        int hotelPrice = (int) fee.hotel;
        int deposit = (int) fee.deposit;
        int coupon = (int) fee.credit;
        int poundage = (int) fee.serviceFee;
        VerifyBz bz = getOrderBz().getVerifyBz();
        List<FeeDetailItem> items = new ArrayList<>();
        if (ticketPrice > 0) {
            FeeDetailItem ticketItem = new FeeDetailItem();
            ticketItem.title = ResourceUtils.getQuantityString(R.plurals.pay_buy_traffic_x, bz.getTraffics().size(), new Object[]{});
            ticketItem.amount = StringResourceHelper.getDefaultText() + ticketPrice;
            items.add(ticketItem);
        }
        if (hotelPrice > 0) {
            FeeDetailItem hotelItem = new FeeDetailItem();
            hotelItem.title = ResourceUtils.getQuantityString(R.plurals.pay_buy_acco_x, bz.getHotels().size(), new Object[]{});
            hotelItem.amount = StringResourceHelper.getDefaultText() + hotelPrice;
            // The deposit note is added only when the order needs a hotel deposit and the deposit
            // is positive; otherwise the hotel row has no note.
            if (getOrderBz().needHotelDeposit() && deposit > 0) {
                hotelItem.note = getString(R.string.pay_hotel_cost_x_1, StringResourceHelper.getDefaultText() + deposit);
            }
            items.add(hotelItem);
        }
        if (poundage > 0) {
            FeeDetailItem feeItem = new FeeDetailItem();
            feeItem.title = getString(R.string.pay_buy_service_fee);
            feeItem.amount = StringResourceHelper.getDefaultText() + poundage;
            items.add(feeItem);
        }
        if (coupon > 0) {
            FeeDetailItem couponItem = new FeeDetailItem();
            couponItem.title = getString(R.string.pay_hotel_credit);
            couponItem.amount = "-" + StringResourceHelper.getDefaultText() + coupon;
            items.add(couponItem);
        }

        // Only the first coupon in the list is shown, and only when its value is positive; a null
        // or empty list adds no row.
        if (fee.coupon != null && !fee.coupon.isEmpty() && fee.coupon.get(0).val > 0) {
            FeeDetailItem couponItem = new FeeDetailItem();
            couponItem.title = getString(R.string.pay_coupon_cost);
            int val = (int) fee.coupon.get(0).val;
            couponItem.amount = "-" + StringResourceHelper.getDefaultText() + val;
            items.add(couponItem);
        }

        // The total shown is fee.pay as given, not a sum of the rows, so the rows and the total
        // can differ.
        FeeDetailDialog dialog = new FeeDetailDialog(BaseOrderPayAty.this, items, oweFee,
                getString(R.string.pay_payment_price), getString(R.string.pay_payment_price_2));
        dialog.show();
    }

    /**
     * Passes a route detail intent, whose class is chosen by RouteDetailAty for this context, and
     * then the charge list intent, to ActivityLauncher in that order.
     */
    public static void launchChargeList(Context context) {
        Class RouteAtyClass = RouteDetailAty.getRouteAtyClass(context);
        Intent orderListIntent = new Intent(context, OrderChargeListAty.class);
        ActivityLauncher.startActivities(context, new Intent(context, RouteAtyClass), orderListIntent);
    }

    @Override
    public void onBackPressed() {
        // Written before the branch, so the flag is stored even when the exit dialog is then
        // dismissed and the user stays.
        SharedPrefUtils.put(getContext(), "shouldpraiseconfig", "have_arrived_to_pay_aty", Boolean.valueOf(true));

        if (showExitConfirm) {
            // One listener serves both buttons, so it must tell them apart by the button it is
            // given.
            ExitConfirmListener exitConfirmListener = new ExitConfirmListener(this);
            String messageText = "<strong>" + getString(R.string.pay_text_3) + "</strong>";
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context);
            dialogBuilder.setMessage(Html.fromHtml(messageText))
                    .setPositiveButton(R.string.pay_text_4, exitConfirmListener).setNegativeButton(R.string.pay_text_5, exitConfirmListener).show();
        } else {
            super.onBackPressed();
        }
    }
}
