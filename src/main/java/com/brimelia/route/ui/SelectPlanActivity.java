/*
 * Compares two trip summaries side by side: the received plan held by the TravelPlanManager
 * singleton, and the plan passed in the intent extra "receive". Each value is shown for both
 * plans: average cost, traffic share and preference match. The old values are struck through, and
 * their sign and unit are drawn smaller. onCreate must set the manager and the extra, then look up
 * the views, before bindSummary reads both summaries and writes into the views. Both buttons share
 * one click listener, which gets this activity.
 */
package com.brimelia.route.ui;

import com.brimelia.R;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

import com.brimelia.global.Summary;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.ReceiveTripplan;

public class SelectPlanActivity extends BaseActivity {
    TravelPlanManager tripManager;
    ReceiveTripplan receivedPlan;
    private TextView priceCurrent;
    private TextView priceReceived;
    private TextView trafficCurrent;
    private TextView trafficReceived;
    private TextView matchCurrent;
    private TextView matchReceived;
    private TextView actionButton;
    private TextView secondaryButton;
    /**
     * Built when the activity is constructed and shared by both buttons, so the listener has to
     * tell the two buttons apart by the view it is given.
     */
    private View.OnClickListener clickListener = new SelectPlanClickListener(this);

    // Shrinks the currency sign and the trailing unit of the text
    private SpannableString shrinkSuffix(String strName) {
        SpannableString sps = new SpannableString(strName);
        // The text must not be empty, or this check throws. With a leading U+FFE5 sign, the sign
        // and the last two characters are scaled to 0.53, which needs at least two characters.
        // Otherwise only the last character is scaled: "35%" shrinks just "%".
        if (strName.subSequence(0, 1).equals("\uffe5")) {
            sps.setSpan(
                    new RelativeSizeSpan((float) 0.53), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sps.setSpan(
                    new RelativeSizeSpan((float) 0.53),
                    strName.length() - 2, strName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sps.setSpan(
                    new RelativeSizeSpan((float) 0.53),
                    strName.length() - 1, strName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sps;
    }

    private void bindSummary() {
        Summary oldSummary = tripManager.getReceivedPlan().getSummary();
        Summary newSummary = this.receivedPlan.getSummary();

        // The int casts drop any fraction, so an average cost of 120.9 is shown as 120.
        int oldsumPrice = (int) oldSummary.getAvgCost();
        int newSumPrice = (int) newSummary.getAvgCost();
        int newMatch = (int) newSummary.getPreferMatch();
        int oldMatch = (int) oldSummary.getPreferMatch();
        int oldTraffic = (int) oldSummary.getTrafficPer();
        int newTraffic = (int) newSummary.getTrafficPer();
        // setFlags replaces the paint's whole flag set with strike-through alone, so the old
        // values lose any other paint flag they had.
        this.trafficCurrent.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG);
        this.trafficCurrent.setText(shrinkSuffix(oldTraffic + "%"));
        this.trafficReceived.setText(shrinkSuffix(newTraffic + "%"));
        this.priceCurrent.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.priceCurrent.setText(shrinkSuffix("\uffe5" + oldsumPrice
                + this.getResources().getString(R.string.hotel_price_unit)));
        this.priceReceived.setText(shrinkSuffix("\uffe5" + newSumPrice
                + this.getResources().getString(R.string.hotel_price_unit)));
        this.matchReceived.setText(shrinkSuffix(newMatch + "%"));
        this.matchCurrent.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG);
        this.matchCurrent.setText(shrinkSuffix(oldMatch + "%"));
    }

    @Override
    public String getPageName() {
        return "行程优化结果";
    }

    private void initViews() {
        priceCurrent = (TextView)findViewById(R.id.oldprice);
        priceReceived = (TextView)findViewById(R.id.newprice);
        trafficCurrent = (TextView)findViewById(R.id.oldtraffic);
        trafficReceived = (TextView)findViewById(R.id.newtraffic);
        matchCurrent = (TextView)findViewById(R.id.oldmatch);
        matchReceived = (TextView)findViewById(R.id.newmatch);
        actionButton = (TextView)findViewById(R.id.keepnew);
        secondaryButton = (TextView)findViewById(R.id.keepold);
        actionButton.setOnClickListener(clickListener);
        secondaryButton.setOnClickListener(clickListener);
    }



    protected void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.grow_from_middle,
                R.anim.shrink_to_middle);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_select_plan);
        tripManager = TravelPlanManager.getInstance();
        // The extra must be a ReceiveTripplan, or the cast throws. If it is absent, bindSummary
        // fails when it reads the summary.
        receivedPlan = (ReceiveTripplan) getIntent().getSerializableExtra("receive");
        initViews();
        bindSummary();
    }
}
