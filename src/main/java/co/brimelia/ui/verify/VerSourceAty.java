/*
 * Lets the user pick traffic and hotel products for the current order from a RecyclerView backed
 * by VerifyAdapter and the order manager's verifier, then confirms the choice. The mode extra
 * picks the flow: mode 0 moves on to the order confirmation screen. Modes 1 and 2 back up the
 * verifier's selections on creation, any nonzero mode restores them on back, and confirm just
 * finishes. The base-class hooks for step, pending action and verifier updates keep the countdown
 * bar, price and confirm button current. Results from child screens refresh single groups.
 */
package co.brimelia.ui.verify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.AdapterDataObserver;
import android.view.View;
import android.widget.TextView;

import co.brimelia.business.verify.VerifyBz;
import co.brimelia.business.verify.ticket.VerGroup;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.ui.base.AlertDialogBuilder;
import co.brimelia.ui.base.TitleBarHolder;
import co.brimelia.ui.order.BaseOrderAty;
import co.brimelia.ui.order.OrderCountdownView;
import co.brimelia.ui.order.OrderCreateConfirmAty;
import co.brimelia.ui.order.OrderCreateConfirmEnAty;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.travel.TravelPlanManager;

public class VerSourceAty extends BaseOrderAty implements View.OnClickListener {

    private OrderCountdownView productView;
    RecyclerView productList;
    private VerifyAdapter productAdapter;
    private TextView confirmButton;

    private int mode = 0;

    /**
     * Starts the screen without a mode extra, so onCreate falls back to mode 0. CLEAR_TOP with
     * SINGLE_TOP clears activities above an existing instance and reuses it instead of creating
     * another.
     */
    public static final void start(Context context){
        Intent intent = new Intent(context, VerSourceAty.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Adds the mode extra that onCreate reads; unlike start, it sets no intent flags.
     */
    public static final void startWithMode(@NonNull Context context, int mode) {
        Intent intent = new Intent(context, VerSourceAty.class);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    /**
     * On each step change, the countdown bar shows the step, and then the button state and price
     * are refreshed.
     */
    @Override
    protected void onStepChanged(int step) {
        productView.showCountdown(step);
        updateConfirmButton();
        showPrice();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode must be read before initViews, because the confirm button's label depends on it.
        if (null != getIntent()) {
            mode = getIntent().getIntExtra("mode", 0);
        }
        setContentView(R.layout.aty_thirdversource);
        trackPageStart("40601");
        initViews();


        // Mode 2 backs up the current selection and scrolls to the group the adapter reports,
        // unless it returns -1. Mode 1 backs up and scrolls to the top. Both rely on initViews
        // having already installed the LinearLayoutManager.
        if (mode == 2) {
            getOrderManager().getVerifier().backupSelectedSources();
            int position = productAdapter.findToggleGroupPosition();
            if (position != -1) {
                LinearLayoutManager llm = ((LinearLayoutManager) productList.getLayoutManager());
                llm.scrollToPositionWithOffset(position, 0);
            }
        } else if (mode == 1) {
            getOrderManager().getVerifier().backupSelectedSources();
            LinearLayoutManager llm = ((LinearLayoutManager) productList.getLayoutManager());
            llm.scrollToPositionWithOffset(0, 0);
        }
    }



    /**
     * Shows the target's message; pressing OK hands the same target to ScrollClickListener.
     */
    private void showErrorDialog(ScrollTarget target) {
        new AlertDialogBuilder(this)
                .setMessage(target.text)
                .setPositiveButton(R.string.btn_ok, new ScrollClickListener(this, target))
                .show();
    }

    private void initViews() {
        TitleBarHolder header = new TitleBarHolder(findViewById(R.id.ll_title));
        header.titleText.setText(R.string.labe_order_title_02);
        header.imageView.setOnClickListener(this);

        productView = new OrderCountdownView(findViewById(R.id.product_bar));
        productList = (RecyclerView) findViewById(R.id.new_product_list);

        LinearLayoutManager ll = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        productList.setLayoutManager(ll);
        productAdapter = new VerifyAdapter(this, getOrderManager().getVerifier());
        productList.setAdapter(productAdapter);
        // The observer is a field initialised at construction, so it already exists when it is
        // registered here.
        productAdapter.registerAdapterDataObserver(dataObserver);
        confirmButton = (TextView) findViewById(R.id.confirm_button);
        // Mode 0 uses the traveler_next label and other modes use btn_ok, matching whether confirm
        // moves on or just closes.
        confirmButton.setText(mode == 0 ? R.string.traveler_next : R.string.btn_ok);
        confirmButton.setOnClickListener(this);

    }

    /**
     * True when the verifier holds no selected traffic source and no selected hotel source: for
     * example, 0 traffic plus 0 hotel gives 0, while 1 plus 0 gives false.
     */
    private boolean isNothingSelected() {
        VerifyBz orderInfo = getOrderManager().getVerifier();
        int selectedCount = orderInfo.getTrafficSelectedSources().size() + orderInfo.getHotelSelectedSources().size();
        return selectedCount == 0;
    }

    /**
     * Checks run in order. With nothing selected, a toast is shown. Otherwise, a non-null target
     * from the adapter blocks submission and shows its message in a dialog. Only when both checks
     * pass does it navigate (mode 0) or finish (other modes), and reloadOrder then runs in either
     * case.
     */
    private void submitSelection() {

        if (isNothingSelected()) {
            UserApplication.getInstance().showMessage("未预订任何产品");
        } else {
            ScrollTarget target = productAdapter.findSelectedTarget();
            if (target != null) {
                showErrorDialog(target);
            } else {

                if (mode == 0) {
                    Class pending = LocaleUtils.isOverseas() ? OrderCreateConfirmEnAty.class : OrderCreateConfirmAty.class;
                    startActivity(new Intent(this, pending));
                }else {
                    finish();
                }
                reloadOrder(this, true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_left_button_ll:
                onBackPressed();
                break;
            case R.id.confirm_button:
                // The tracking call runs before validation, so it counts every press, including
                // rejected ones.
                trackPageStart("40602");
                submitSelection();
                break;
        }

    }

    /**
     * On a pending action, the countdown bar returns to its default and the button is refreshed;
     * the price is not redrawn.
     */
    @Override
    protected void onPendingAction() {
        productView.showDefault();
        updateConfirmButton();
    }

    /**
     * The button state is refreshed first, and then the adapter receives the updated group.
     */
    @Override
    protected void onVerifyUpdated(VerGroup verData) {
        updateConfirmButton();
        productAdapter.onDataChanged(verData);
    }

    final void showPrice() {
        if (getOrderManager().isPriceAvailable()) {
            productView.showPrice(getOrderManager().getVerifier().getTotalPrice2());
        }
    }

    /**
     * Enabled only when something is selected and the verifier reports nothing ready. For example,
     * one selected hotel with hasAnyReady false enables it, while hasAnyReady true disables it
     * whatever is selected.
     */
    final void updateConfirmButton() {
        confirmButton.setEnabled(!(getOrderManager().getVerifier().hasAnyReady() || isNothingSelected()));
    }

    /**
     * Only RESULT_OK is handled, and each case reads the "ridx" extra (-1 if missing) to pick the
     * group. Code 1 looks the group up with findItem(ridx, 2). Codes 17 and 34 call refreshItem
     * with 1 and 2 respectively, but only when the received plan's utime differs from the
     * adapter's last update time, so an unchanged plan skips the refresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 1: {
                    int ridx = data.getIntExtra("ridx", -1);
                    VerGroup vbs = getOrderManager().getVerifier().findItem(ridx, 2);
                    productAdapter.onDataChanged(vbs);
                }
                break;
                case 17:
                    if (!TravelPlanManager.getInstance().getReceivedPlan().getUtime()
                            .equals(productAdapter.getLastUpdateTime())) {
                        int ridx = data.getIntExtra("ridx", -1);
                        VerGroup vbs = getOrderManager().getVerifier().refreshItem(ridx, 1, true);
                        productAdapter.onDataChanged(vbs);
                    }
                    break;
                case 34:
                    if (!TravelPlanManager.getInstance().getReceivedPlan().getUtime()
                            .equals(productAdapter.getLastUpdateTime())) {
                        int ridx = data.getIntExtra("ridx", -1);
                        VerGroup vbs = getOrderManager().getVerifier().refreshItem(ridx, 2, true);
                        productAdapter.onDataChanged(vbs);
                    }
                    break;
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cast selects the onDataChanged(VerGroup) overload, passing a null group on every
        // resume.
        productAdapter.onDataChanged((VerGroup) null);
    }

    /**
     * Nonzero modes restore the selections backed up in onCreate and then finish; mode 0 keeps the
     * default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (mode != 0) {
            getOrderManager().getVerifier().restoreSelectedSources();
            finish();
        }else {
            super.onBackPressed();
        }
    }




    /**
     * Built as a field initialiser with this activity, so it is ready when initViews registers it.
     */
    AdapterDataObserver dataObserver = new DataChangeObserver(this);

}
