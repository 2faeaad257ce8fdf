/*
 * Shows a hotel preference screen whose check boxes carry star icons, and sends the chosen
 * preference off as a trip plan request. onCreate takes the trip plan held by TravelPlanManager,
 * or a new one, and then initViews binds the views, hooks up the two listener objects and labels
 * the boxes through createLabel, which HoteltypeActivity also calls. submitPreference copies
 * preferType and the checked boxes into that plan, gives it back to the manager and starts
 * ReceiveTripPlanTask. openOverview moves on to TravelOverviewActivity only once receivedTripPlan
 * is set, and closes this screen.
 */
package com.brimelia.travel.preference;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.route.ui.TravelOverviewActivity;
import com.brimelia.travel.TravelPlanManager;
import com.brimelia.travel.entity.ReceiveTripplan;
import com.brimelia.travel.entity.TripPlan;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：废弃 <br>
 * 描述：酒店偏好
 **/
@Deprecated
public class HotelActivity extends BaseActivity {

    /**
     * Bound to the view R.id.iv_prefer_back, and it shares textClickListener with resetView.
     */
    private TextView titleView;
    TextView resetView;
    ImageView firstIcon, secondIcon, thirdIcon, fourthIcon;
    private CheckBox firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox
            , fifthCheckBox, sixthCheckBox;
    private LinearLayout firstLayout, secondLayout, thirdLayout, fourthLayout;
    /**
     * 保存用户偏好信息的行程
     */
    private TripPlan tripPlan = null;
    /**
     * 接收到的行程对象
     */
    ReceiveTripplan receivedTripPlan;
    /**
     * Singleton from TravelPlanManager.getInstance(), set in onCreate before initViews runs;
     * submitPreference and openOverview both write into it.
     */
    private TravelPlanManager travelManager;


    /**
     * 获取富文本字符串，在文字末尾按控件追加对应的图标
     */
    public static SpannableString createLabel(Context context, View view, String text) {
        // Two spaces and a placeholder character are appended so the icon span can cover the last
        // character. For text "AB" the word is "AB  p", of length 5, so the span covers index 4 to
        // 5, the "p", and leaves two spaces between the text and the icon.
        String word = text + "  p";
        SpannableString ss = new SpannableString(word);
        // Only the five ids price_two to price_six get an icon; any other id reaches default, and
        // the label keeps the plain "  p" suffix.
        switch (view.getId()) {
            case R.id.price_two:
                // The third ImageSpan argument, ALIGN_BASELINE, makes the icon sit on the text
                // baseline.
                ss.setSpan(new ImageSpan(context, R.drawable.icon_star_one_default, ImageSpan.ALIGN_BASELINE), word.length() - 1, word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case R.id.price_three:
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the icon span from growing over characters
                // inserted just before or after it.
                ss.setSpan(new ImageSpan(context, R.drawable.icon_hotel_star_2, ImageSpan.ALIGN_BASELINE), word.length() - 1, word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case R.id.price_four:
                ss.setSpan(new ImageSpan(context, R.drawable.icon_hotel_star_3, ImageSpan.ALIGN_BASELINE), word.length() - 1, word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case R.id.price_five:
                ss.setSpan(new ImageSpan(context, R.drawable.icon_hotel_star_4, ImageSpan.ALIGN_BASELINE), word.length() - 1, word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case R.id.price_six:
                ss.setSpan(new ImageSpan(context, R.drawable.icon_hotel_star_5, ImageSpan.ALIGN_BASELINE), word.length() - 1, word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            default:
                break;
        }
        return ss;
    }


    /**
     * Binds every view, attaches the click listeners and sets the labelled
     * texts; onCreate calls it once after setContentView, so every findViewById here depends on
     * that layout.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.iv_prefer_back);
        firstCheckBox = (CheckBox) findViewById(R.id.price_one);
        secondCheckBox = (CheckBox) findViewById(R.id.price_two);
        thirdCheckBox = (CheckBox) findViewById(R.id.price_three);
        fourthCheckBox = (CheckBox) findViewById(R.id.price_four);
        fifthCheckBox = (CheckBox) findViewById(R.id.price_five);
        sixthCheckBox = (CheckBox) findViewById(R.id.price_six);
        firstIcon = (ImageView) findViewById(R.id.checkbox_priceone_image);
        secondIcon = (ImageView) findViewById(R.id.checkbox_pricetwo_image);
        thirdIcon = (ImageView) findViewById(R.id.checkbox_pricethree_image);
        fourthIcon = (ImageView) findViewById(R.id.checkbox_pricefour_image);
        firstLayout = (LinearLayout) findViewById(R.id.price_one_layout);
        secondLayout = (LinearLayout) findViewById(R.id.price_two_layout);
        thirdLayout = (LinearLayout) findViewById(R.id.price_three_layout);
        fourthLayout = (LinearLayout) findViewById(R.id.price_four_layout);
        // layoutClickListener and textClickListener are field initializers, so they are already
        // built when onCreate calls this method; both hold this activity.
        firstLayout.setOnClickListener(layoutClickListener);
        thirdLayout.setOnClickListener(layoutClickListener);
        secondLayout.setOnClickListener(layoutClickListener);
        fourthLayout.setOnClickListener(layoutClickListener);
        titleView.setOnClickListener(textClickListener);
        resetView = (TextView) findViewById(R.id.imgbtn_title);
        resetView.setOnClickListener(textClickListener);
        // Each box's own view id picks the icon in createLabel, so each string and id must stay
        // paired: price_two gets one_hotel_string with icon_star_one_default, and so on up to
        // price_six with five_hotel_string and icon_hotel_star_5.
        secondCheckBox.setText(createLabel(this, secondCheckBox, getResources().getString(R.string.one_hotel_string)));
        thirdCheckBox.setText(createLabel(this, thirdCheckBox, getResources().getString(R.string.two_hotel_string)));
        fourthCheckBox.setText(createLabel(this, fourthCheckBox, getResources().getString(R.string.three_hotel_string)));
        fifthCheckBox.setText(createLabel(this, fifthCheckBox, getResources().getString(R.string.four_hotel_string)));
        sixthCheckBox.setText(createLabel(this, sixthCheckBox, getResources().getString(R.string.five_hotel_string)));
    }

    /**
     * Created when the activity instance is constructed, before onCreate, and attached by
     * initViews to both the title text and the reset text.
     */
    private View.OnClickListener textClickListener = new HotelClickListener(this);

    /**
     * A single HotelSortClickListener instance serves all four row layouts.
     */
    private View.OnClickListener layoutClickListener = new HotelSortClickListener(this);

    /**
     * Writes preferType and the checked boxes into the held trip plan,
     * stores that plan in the manager and starts the request on the shared application executor.
     */
    final void submitPreference() {
        // tripPlan is assigned in onCreate, so this must not run before onCreate; getPrefer() and
        // getHotel() are read without null checks.
        tripPlan.getPrefer().getHotel().setPrefer(preferType);
        // A new list is built on each call and set as the star list, so it replaces earlier stars
        // instead of adding to them; with no box checked, an empty list is stored.
        List<Integer> indexList = new ArrayList<>();
        if (firstCheckBox.isChecked()) {
            indexList.add(1);
        }
        if (secondCheckBox.isChecked()) {
            indexList.add(1);
        }
        if (thirdCheckBox.isChecked()) {
            indexList.add(2);
        }
        if (fourthCheckBox.isChecked()) {
            indexList.add(3);
        }
        if (fifthCheckBox.isChecked()) {
            indexList.add(4);
        }
        if (sixthCheckBox.isChecked()) {
            indexList.add(5);
        }
        tripPlan.getPrefer().getHotel().setStar(indexList);
        // The plan goes back into the manager before the request starts, so the manager holds
        // these preferences whatever the request later does.
        travelManager.setTripPlan(tripPlan);
        ReceiveTripPlanTask receiveTripPlanTask = new ReceiveTripPlanTask(this,
                this, tripPlan);
        // The task is started on the executor held by UserApplication; it receives this activity
        // as both of its first two arguments, plus the plan to send.
        receiveTripPlanTask.executeOnExecutor(UserApplication.getInstance().getExecutor());
    }

    final void openOverview() {
        // Does nothing while no trip plan has been received, so an early call leaves this screen
        // open.
        if (receivedTripPlan != null) {
            travelManager.updateFromReceived(receivedTripPlan);
            Intent mIntent = new Intent(HotelActivity.this, TravelOverviewActivity.class);
            startActivity(mIntent);
            // finish() removes this screen from the back stack, so pressing Back on the overview
            // does not return here.
            HotelActivity.this.finish();
        }
    }

    final void onTaskFailed() {
    }

    @Override
    public String getPageName() {
        return "旅途偏好-酒店";
    }

    /**
     * Defaults to 0 and is written into the hotel preference on each submitPreference call.
     */
    int preferType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android throws if a
        // window feature is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130903080);
        travelManager = TravelPlanManager.getInstance();
        // Falls back to a fresh TripPlan, so later getPrefer().getHotel() calls read from that
        // object rather than the manager; the manager only receives it in submitPreference.
        if (travelManager.getTripPlan() != null) {
            tripPlan = travelManager.getTripPlan();
        } else {
            tripPlan = new TripPlan();
        }
        initViews();
    }
}
