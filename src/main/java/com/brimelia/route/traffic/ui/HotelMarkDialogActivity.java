/*
 * Shows a HotelBrimeliaSay breakdown (score, cost, reputation and position) in a screen opened and
 * closed with fade animations. start() packs the say and score into Intent extras. onCreate() then
 * inflates the layout and runs setup(), which finds the views before reading the extras, because
 * bindSay() writes into those views. Tapping the close area calls finish(), which plays the
 * fade-out.
 */
package com.brimelia.route.traffic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.route.hotel.entity.newapi.HotelBrimeliaSay;

import java.text.DecimalFormat;

/**
 * A dialog-styled screen that shows a HotelBrimeliaSay breakdown: score, cost, reputation and
 * position.
 */
public class HotelMarkDialogActivity extends Activity implements View.OnClickListener{
	/**
	 * Deserialized from the "brimeliaSay" extra; stays null when the extra is absent.
	 */
	private HotelBrimeliaSay brimeliaSay;
	TextView scoreView,costTitleView, costDescLabel, costDescView,
	titleLabel, reputationLabel, reputationView, reserveView,
	extraView, positionLabel, positionTitleView, distanceView,
	distanceLabel, viewCountView, viewCountLabel;
	RelativeLayout closeLayout;

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.dialog_fade_in, R.anim.dialog_fade_out);
	}
	/**
	 * The transition can only be overridden on an Activity, so a non-Activity context still
	 * launches the screen with the default animation.
	 */
	public static void start(Context ctx, HotelBrimeliaSay say,Float score){
		Intent intent=new Intent(ctx, HotelMarkDialogActivity.class);
		intent.putExtra("brimeliaSay", say);
		intent.putExtra("score", score);
		ctx.startActivity(intent);
		if (ctx instanceof Activity) {
			Activity activity=(Activity)ctx;
			activity.overridePendingTransition(R.anim.dialog_fade_in,
					R.anim.dialog_fade_out);
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_hotel_mark);
		setup();
		closeLayout.setOnClickListener(this);
	}
	private void setup(){
		findViews();
		readIntentData();
	}

	/**
	 * INVISIBLE keeps a view's space in the layout and GONE removes it. Title-like views are
	 * therefore hidden as INVISIBLE, and optional label and value pairs collapse as GONE.
	 */
	private void bindSay(HotelBrimeliaSay say,Float score) {
		// A score of 0 or less (including the 0 default when no "score" extra was sent) hides the
		// score but keeps its slot. Otherwise it is shown as the Float's string form, so 4.5
		// becomes "4.5".
		if (score>0) {
			scoreView.setVisibility(View.VISIBLE);
			scoreView.setText(score+"");
		}else{
			scoreView.setVisibility(View.INVISIBLE);
		}
		titleLabel.setText(getString(R.string.hotel_brimelia_score));

		// A null or empty cost title hides the title. A null or empty description collapses both
		// the description and its label.
		if (say.getCost()!=null) {
			if (say.getCost().getTitle()!=null&&!say.getCost().getTitle().equals("")) {
				costTitleView.setVisibility(View.VISIBLE);
				costTitleView.setText(say.getCost().getTitle());
			}else{
				costTitleView.setVisibility(View.INVISIBLE);
			}

			if (say.getCost().getDesc()!=null&&!say.getCost().getDesc()
					.equals("")) {
				costDescView.setVisibility(View.VISIBLE);
				costDescView.setText(say.getCost().getDesc());
				costDescLabel.setText(getString(R.string.hotel_cost_desc));
			}else{
				costDescView.setVisibility(View.GONE);
				costDescLabel.setVisibility(View.GONE);
			}
		}else{
			costTitleView.setVisibility(View.INVISIBLE);
			costDescView.setVisibility(View.GONE);
			costDescLabel.setVisibility(View.GONE);
		}

		reputationLabel.setText(getString(R.string.hotel_reputation));
		// The checks are chained with &&, so a null reputation object stops before getTitle() is
		// called.
		if (say.getReputation()!=null&&say.getReputation().getTitle()!=null&&!say.getReputation().getTitle()
				.equals("")) {
			reputationView.setVisibility(View.VISIBLE);
			reputationView.setText(say.getReputation().getTitle());
		}else{
			reputationView.setVisibility(View.INVISIBLE);
		}


		positionLabel.setText(getString(R.string.hotel_location));
		if (say.getPosition()!=null) {
			if (say.getPosition().getTitle()!=null&&!say.getPosition().getTitle().equals("")) {
				positionTitleView.setVisibility(View.VISIBLE);
				positionTitleView.setText(say.getPosition().getTitle());
			}else{
				positionTitleView.setVisibility(View.INVISIBLE);
			}

			// Distance is converted from the raw value by dividing by 1000 and formatted with one
			// decimal and at least one integer digit. For example, 1500 gives "1.5km" and 800
			// gives "0.8km". Values of 0 or less hide both distance views.
			if (say.getPosition().getDist()>0) {
				float dist= (float) (say.getPosition().getDist()/1000.0);
				DecimalFormat df = new DecimalFormat("#0.0");
				distanceView.setVisibility(View.VISIBLE);
				distanceView.setText(df.format(dist) + "km");
				distanceLabel.setVisibility(View.VISIBLE);
				distanceLabel.setText(getString(R.string.hotel_distance_label));
			}else{
				distanceLabel.setVisibility(View.GONE);
				distanceView.setVisibility(View.GONE);
			}

			// The view count is shown only when positive. Otherwise both the count and its label
			// collapse.
			if (say.getPosition().getViewCnt()>0) {
				viewCountView.setVisibility(View.VISIBLE);
				viewCountView.setText(say.getPosition().getViewCnt()+"");
				viewCountLabel.setVisibility(View.VISIBLE);
				viewCountLabel.setText(getString(R.string.hotel_view));
			}else{
				viewCountLabel.setVisibility(View.GONE);
				viewCountView.setVisibility(View.GONE);
			}
		}else{
			positionTitleView.setVisibility(View.INVISIBLE);
			distanceLabel.setVisibility(View.GONE);
			distanceView.setVisibility(View.GONE);
			viewCountLabel.setVisibility(View.GONE);
			viewCountView.setVisibility(View.GONE);
		}

	}

	/**
	 * If no brimeliaSay extra is present, nothing is bound and every view keeps its layout defaults.
	 */
	private void readIntentData(){
		Intent intent=getIntent();
		brimeliaSay=(HotelBrimeliaSay) intent.getSerializableExtra("brimeliaSay");
		// getFloatExtra returns 0 when the extra is missing. Through bindSay's score>0 test, that
		// hides the score view.
		Float score=intent.getFloatExtra("score", 0);
		if (brimeliaSay!=null) {
			bindSay(brimeliaSay,score);
		}
	}

	private void findViews(){
		scoreView=(TextView)findViewById(R.id.hotel_brimelia_score);
		titleLabel=(TextView)findViewById(R.id.hotel_brimelia_title);
		costTitleView=(TextView)findViewById(R.id.hotel_cost_title);
		costDescLabel=(TextView)findViewById(R.id.hotel_cost_desc_title);
		costDescView=(TextView)findViewById(R.id.hotel_cost_desc);
		reputationLabel=(TextView)findViewById(R.id.hotel_reputation_title);
		reputationView=(TextView)findViewById(R.id.hotel_reputation_text);
		reserveView=(TextView)findViewById(R.id.hotel_reserve_text);
		extraView=(TextView)findViewById(R.id.hotel_extra_text);
		positionTitleView=(TextView)findViewById(R.id.hotel_position_text);
		positionLabel=(TextView)findViewById(R.id.hotel_position_title);
		distanceLabel=(TextView)findViewById(R.id.hotel_distance_title);
		distanceView=(TextView)findViewById(R.id.hotel_distance_text);
		viewCountLabel=(TextView)findViewById(R.id.hotel_view_cnt_title);
		viewCountView=(TextView)findViewById(R.id.hotel_view_cnt_text);
		// Both view-count views start visible. bindSay later hides them when there is no position
		// or no positive count.
		viewCountLabel.setVisibility(View.VISIBLE);
		viewCountView.setVisibility(View.VISIBLE);
		closeLayout=(RelativeLayout)findViewById(R.id.hotel_brimelia_say_close);
	}

	@Override
	public void onClick(View v) {
		// Only the close layout is registered with this listener, so the close id is the only case
		// that does anything.
		switch (v.getId()) {
			case R.id.hotel_brimelia_say_close:
				finish();
				break;
		}
	}
}
