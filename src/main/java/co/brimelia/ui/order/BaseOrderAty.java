/*
 * Base screen for the order flow that binds each subclass to the shared order session and reacts
 * to its state whenever the screen returns to the foreground. onCreate takes the session from the
 * current travel plan, or finishes and opens the home screen when there is no plan. onResume
 * attaches the order listener and onPause detaches it, so session events reach only the visible
 * screen. On resume, a running timer, a pending verification or a submitted order each leads to a
 * different step: resubmitting, redrawing the countdown, a subclass action, or a notice dialog.
 * Static bridges let the split-out listener classes reach these private steps.
 */
package co.brimelia.ui.order;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import co.brimelia.base.BaseAppCompatActivity;
import co.brimelia.business.order.OrderListener;
import co.brimelia.business.order.OrderSession;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.verify.VerSourceAty;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.travel.TravelPlanManager;

/**
 * 订单相关Activity父类
 */

public abstract class BaseOrderAty extends BaseAppCompatActivity {

    /**
     * Shared order session taken in onCreate; every lifecycle step below reads it.
     */
    OrderSession orderManager;
    /**
     * Receives the session's events; it is attached only between onResume and onPause.
     */
    private OrderListener orderListener = new BaseOrderCallback(this);
    private AlertDialog tipDialog;
    /**
     * Confirm dialog; while it is showing, onResume does not resubmit, and the notice dialog
     * dismisses it first.
     */
    AlertDialog loadingDialog2;

    public OrderSession getOrderManager() {
        return orderManager;
    }

    /**
     * Called with the seconds left on the order timer, or 0 once the order has been submitted.
     */
    protected abstract void onStepChanged(int remainingSeconds);

    /**
     * Called on resume when the timer is stopped and some verification is ready.
     */
    protected abstract void onPendingAction();

    protected abstract void onVerifyUpdated(VerGroup verGroup);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a travel plan there is no session to bind, so the screen closes and the home
        // screen opens instead.
        if (TravelPlanManager.getInstance() == null){
            finish();
            HomeActivity.start(this);
        }else {
            this.orderManager = OrderSession.getInstance(TravelPlanManager.getInstance());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Detaching first means events arriving while the screen is paused are not delivered to
        // it.
        orderManager.setListener(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        orderManager.setListener(orderListener);

        // Resubmits only when all verifications are done and passed, the order is not cancelled
        // and the confirm dialog is not up; otherwise it just redraws the countdown.
        if (orderManager.isTimerRunning()) {
            if ((loadingDialog2 == null || !loadingDialog2.isShowing())
                    && !orderManager.isCancelled()
                    && orderManager.getVerifier().isAllDone()
                    && orderManager.getVerifier().isAllPassed()) {

                reloadOrder(false);

            } else {
                onStepChanged(orderManager.getRemainingSeconds());
            }
        } else if (orderManager.getVerifier().hasAnyReady()) {
            onPendingAction();
        } else if (orderManager.isSubmitted()) {
            // Submitted with no timer running: the countdown shows zero before the page decides
            // what happens next.
            onStepChanged(0);

            checkOrderState();
        }
        super.onResume();
    }

    private void reloadOrder(boolean needVerify) {
        // The timer is stopped before submitting again, so only the new submission's timing
        // applies.
        orderManager.abortTimer();
        orderManager.doSubmit(needVerify);
    }


    /**
     * 页面状态检测
     */
    private void checkOrderState() {

        // VerSourceAty also matches isTravelerPage, so this test has to come first; that page gets
        // the notice instead of a resubmit.
        if (isVerSourcePage()) {
            showNoticeDialog();
        } else if (isTravelerPage()) {
            reloadOrder(true);
        } else {
            showNoticeDialog();
        }
    }

    private boolean isVerSourcePage() {
        return getClass().equals(VerSourceAty.class);
    }

    private boolean isTravelerPage() {
        // Compares the exact runtime class, so a subclass of one of these screens does not count.
        return getClass().equals(OrderTravelerAty.class) || getClass().equals(OrderTravelerInfoAty.class) || getClass().equals(OrderCreateContactAty.class) || getClass().equals(VerSourceAty.class);
    }

    /*
     * The split-out listeners and callbacks of this screen reach its private steps through these.
     */
    protected static void reloadOrder(BaseOrderAty activity, boolean needVerify) {
        activity.reloadOrder(needVerify);
    }

    static void checkOrderState(BaseOrderAty activity) {
        activity.checkOrderState();
    }

    static boolean isVerSourcePage(BaseOrderAty activity) {
        return activity.isVerSourcePage();
    }

    static boolean isTravelerPage(BaseOrderAty activity) {
        return activity.isTravelerPage();
    }

    static void showNoticeDialog(BaseOrderAty activity) {
        activity.showNoticeDialog();
    }

    private void showNoticeDialog() {

        if (null != loadingDialog2 && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
            loadingDialog2 = null;
        }

        // Builds a new notice only when none is showing, so repeated checks do not stack dialogs.
        if (tipDialog == null || !tipDialog.isShowing()) {
            VerifySourceDialogListener listener = new VerifySourceDialogListener(this);

            tipDialog = new AlertDialogBuilder(this)
                    .setMessage(R.string.ver_expired_message)
                    .setPositiveButton(R.string.ver_expired_button, listener)
                    .setCancelable(false)
                    .show();
        }
    }

    private void showConfirmDialog() {
        // Assigning the dialog here is what lets onResume and showNoticeDialog detect it.
        if (loadingDialog2 == null || !loadingDialog2.isShowing()) {
            BaseOrderDialogListener listener = new BaseOrderDialogListener(this);

            loadingDialog2 = new AlertDialogBuilder(this)
                    .setMessage(R.string.pay_confirm_content_2)
                    .setPositiveButton(R.string.ver_expired_accept, listener)
                    .setCancelable(false)
                    .setNegativeButton(R.string.ver_expired_cancel, listener)
                    .show();
        }

    }
}
