/*
 * Collects trip preferences for one city: a daily intensity level, a sight style, a shopping
 * choice, a food choice and an "other city" toggle. The current choices live in four int fields
 * that start at their defaults; initState copies them into the widgets, and the listeners write
 * them back as the user taps. Confirming opens RouteCity with the city, the position and the four
 * values, sends them to an analytics event, sets RESULT_OK and finishes. The back key and the back
 * button both finish with RESULT_CANCELED and the position.
 */
package com.brimelia.route.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brimelia.BaseActivity;
import com.brimelia.R;
import com.brimelia.travel.TravelSession;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 景点偏好
 */
public class ViewFavourite extends BaseActivity {
	/**
	 * Three groups of three boxes that each act like a radio group (sights, shopping, food), plus
	 * the "other city" toggle.
	 */
	private CheckBox zhinengBox, moreViewBox,
			zhimingBox, noShoppingBox, aroundBox, importBox,
			noRestBox, localRestBox, bigRestBox, otherCity;
	private TextView backBtn, nextBtn, everyDay8, everyDay9, everyDay10,
			everyDayEasy, everyDayFit, everyDayTense;
	private RelativeLayout rlOtherCity;
	private String cityName = "";
	private int position = 0;

	/**
	 * Intensity 1, 2 or 3 maps to seek bar progress 0, 50 or 100 and to the highlighted labels.
	 */
	private int vintensity = 2;
	private int vprefer = 0;
	private int vfoodpre = 0;
	private int vshoppre = 0;
	private SeekBar mseekBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_view_favourite);

		// The extras must exist, and "position" must be a decimal integer string, or parseInt
		// throws here.
		cityName = getIntent().getExtras().getString("cityName");
		position = Integer.parseInt(getIntent().getExtras().getString("position"));

		// init must run first, because initState writes to the widgets that init looks up.
		init();
		initState();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same path as the back button, so the result and the exit
		// animation match. Returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backEventClick();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/***
	 * @dw 页面控件初始化
	 ***/
	private void init() {
		mseekBar = (SeekBar) findViewById(R.id.seekbar);
		otherCity = (CheckBox) findViewById(R.id.image_other_city);
		zhimingBox = (CheckBox) findViewById(R.id.cb_zhiming);
		moreViewBox = (CheckBox) findViewById(R.id.cb_more_view);
		zhinengBox = (CheckBox) findViewById(R.id.cb_zhineng);
		noShoppingBox = (CheckBox) findViewById(R.id.cb_noshopping);
		aroundBox = (CheckBox) findViewById(R.id.cb_around);
		importBox = (CheckBox) findViewById(R.id.cb_import);
		noRestBox = (CheckBox) findViewById(R.id.cb_no_rest);
		localRestBox = (CheckBox) findViewById(R.id.cb_local_rest);
		bigRestBox = (CheckBox) findViewById(R.id.cb_big_rest);
		backBtn = (TextView) findViewById(R.id.tv_back);
		nextBtn = (TextView) findViewById(R.id.tv_confirm);
		rlOtherCity = (RelativeLayout) findViewById(R.id.re_other_city);

		everyDay8 = (TextView) findViewById(R.id.everyday_8);
		everyDay9 = (TextView) findViewById(R.id.everyday_9);
		everyDay10 = (TextView) findViewById(R.id.everyday_10);
		everyDayEasy = (TextView) findViewById(R.id.everyday_easy);
		everyDayFit = (TextView) findViewById(R.id.everyday_fit);
		everyDayTense = (TextView) findViewById(R.id.everyday_tense);

		zhimingBox.setOnClickListener(preferListener);
		moreViewBox.setOnClickListener(preferListener);
		zhinengBox.setOnClickListener(preferListener);
		noShoppingBox.setOnClickListener(preferListener);
		aroundBox.setOnClickListener(preferListener);
		importBox.setOnClickListener(preferListener);
		noRestBox.setOnClickListener(preferListener);
		localRestBox.setOnClickListener(preferListener);
		bigRestBox.setOnClickListener(preferListener);

		// Colours the labels for the default intensity 2 before the user touches the bar.
		refreshTense();
		backBtn.setOnClickListener(onClickListener);
		nextBtn.setOnClickListener(onClickListener);
		rlOtherCity.setOnClickListener(onClickListener);

		mseekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

	}

	private void initState() {
		try {
			// Any intensity other than 1 or 2 falls through to 100. In the same way, any group
			// value other than 0 or 1 checks that group's third box.
			if (vintensity == 2) {
				mseekBar.setProgress(50);
			} else if (vintensity == 1) {
				mseekBar.setProgress(0);
			} else {
				mseekBar.setProgress(100);
			}

			if (vprefer == 0) { // 0混合 1人气 2冷门
				zhimingBox.setChecked(false);
				moreViewBox.setChecked(false);
				zhinengBox.setChecked(true);
			} else {
				if (vprefer == 1) {
					zhimingBox.setChecked(true);
					moreViewBox.setChecked(false);
					zhinengBox.setChecked(false);
				} else {
					zhimingBox.setChecked(false);
					moreViewBox.setChecked(true);
					zhinengBox.setChecked(false);
				}
			}

			if (vshoppre == 0) { // 0无 1附近 2指定
				noShoppingBox.setChecked(true);
				aroundBox.setChecked(false);
				importBox.setChecked(false);
			} else {
				if (vshoppre == 1) {
					noShoppingBox.setChecked(false);
					aroundBox.setChecked(true);
					importBox.setChecked(false);
				} else {
					noShoppingBox.setChecked(false);
					aroundBox.setChecked(false);
					importBox.setChecked(true);
				}
			}

			if (vfoodpre == 0) { // 0无 1小吃 2大餐
				noRestBox.setChecked(true);
				localRestBox.setChecked(false);
				bigRestBox.setChecked(false);
			} else {
				if (vfoodpre == 1) {
					noRestBox.setChecked(false);
					localRestBox.setChecked(true);
					bigRestBox.setChecked(false);
				} else {
					noRestBox.setChecked(false);
					localRestBox.setChecked(false);
					bigRestBox.setChecked(true);
				}
			}
		} catch (Exception e) {

		}

	}

	/**** 点击事件监听器 ****/
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tv_back: // 后退事件
					backEventClick();
					break;

				case R.id.tv_confirm: // 下一步事件
					confirmBtnClick();
					break;

				// A tap anywhere on the row flips the "other city" box.
				case R.id.re_other_city: // 显示其他城市事件
					if (otherCity.isChecked()) {
						otherCity.setChecked(false);
					} else {
						otherCity.setChecked(true);
					}
					break;
			}
		}
	};

	/** 进入主界面 **/
	private void confirmBtnClick() {
		HashMap<String, String> springAlone = new HashMap<String, String>();
		Intent it = new Intent();
		it.setClass(ViewFavourite.this, RouteCity.class);
		it.putExtra("cityName", cityName);
		// The position goes out as a string, the same form onCreate parses it from, while the four
		// preferences go out as ints.
		it.putExtra("position", position +"");
		it.putExtra("vintensity", vintensity);
		it.putExtra("vprefer", vprefer);
		it.putExtra("vfoodpre", vfoodpre);
		it.putExtra("vshoppre", vshoppre);
		// The analytics call takes string values, so the same four ints are copied into the map as
		// strings.
		springAlone.put("vintensity", Integer.toString(vintensity));
		springAlone.put("vprefer", Integer.toString(vprefer));
		springAlone.put("vfoodpre", Integer.toString(vfoodpre));
		springAlone.put("vshoppre", Integer.toString(vshoppre));

		// The session flag is only set to 1 here and is never cleared when the box is unchecked.
		if (otherCity.isChecked()) {
			// 显示其他城市
			TravelSession.get().setShowViewFavourite(1);
		}

		MobclickAgent.onEvent(ViewFavourite.this, "tra_city_view_prefer_comit", springAlone);
		startActivity(it);
		// The result is set before finish so that the calling activity receives RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}

	/** 返回事件 **/
	private void backEventClick() {
		Intent mIntent = new Intent();
		// Unlike confirm, the position is returned as an int under "item".
		mIntent.putExtra("item", position);
		setResult(RESULT_CANCELED, mIntent);
		finish();
		// Called right after finish, so the fade-in and scale-down pair is used for this exit.
		overridePendingTransition(R.anim.activity_fade_enter, R.anim.activity_scale_small_exit);
	}

	/**
	 * The selected level is drawn in red (#F60000) in both label rows and the other two labels in
	 * grey. A value outside 1 to 3 leaves the colours as they are.
	 */
	private void refreshTense() {
		if (vintensity == 1) {
			everyDay8.setTextColor(Color.parseColor("#F60000"));
			everyDay9.setTextColor(Color.parseColor("#777777"));
			everyDay10.setTextColor(Color.parseColor("#777777"));

			everyDayEasy.setTextColor(Color.parseColor("#F60000"));
			everyDayFit.setTextColor(Color.parseColor("#777777"));
			everyDayTense.setTextColor(Color.parseColor("#777777"));
		}

		if (vintensity == 2) {
			everyDay8.setTextColor(Color.parseColor("#777777"));
			everyDay9.setTextColor(Color.parseColor("#F60000"));
			everyDay10.setTextColor(Color.parseColor("#777777"));

			everyDayEasy.setTextColor(Color.parseColor("#777777"));
			everyDayFit.setTextColor(Color.parseColor("#F60000"));
			everyDayTense.setTextColor(Color.parseColor("#777777"));
		}

		if (vintensity == 3) {
			everyDay8.setTextColor(Color.parseColor("#777777"));
			everyDay9.setTextColor(Color.parseColor("#777777"));
			everyDay10.setTextColor(Color.parseColor("#F60000"));

			everyDayEasy.setTextColor(Color.parseColor("#777777"));
			everyDayFit.setTextColor(Color.parseColor("#777777"));
			everyDayTense.setTextColor(Color.parseColor("#F60000"));
		}
	}

	private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// snap to the nearest of the three intensity levels
			int r = mseekBar.getProgress();
			// Snapping happens only on release, so the bar moves freely while it is dragged. For
			// example, a release at 80 becomes 100 with level 3, and a release at exactly 25 or 75
			// becomes 50 with level 2.
			if (r > 75) {
				mseekBar.setProgress(100);
				vintensity = 3;
			} else if (r < 25) {
				mseekBar.setProgress(0);
				vintensity = 1;
			} else {
				mseekBar.setProgress(50);
				vintensity = 2;
			}
			refreshTense();
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			mseekBar.setProgress(progress);
		}
	};

	private View.OnClickListener preferListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// CompoundButton toggles a box before its click listener runs. Forcing the clicked box
			// back to checked keeps one box checked in each group, even when the user taps the box
			// that is already selected. The other two boxes in that group are cleared and the
			// group's value is stored.
			if (v == zhimingBox) { // 名胜
				zhimingBox.setChecked(true);
				moreViewBox.setChecked(false);
				zhinengBox.setChecked(false);
				vprefer = 1;
			} else {
				if (v == moreViewBox) { // 冷门
					zhimingBox.setChecked(false);
					moreViewBox.setChecked(true);
					zhinengBox.setChecked(false);
					vprefer = 2;
				} else {
					if (v == zhinengBox) { // 智能
						zhimingBox.setChecked(false);
						moreViewBox.setChecked(false);
						zhinengBox.setChecked(true);
						vprefer = 0;
					} else {
						if (v == noShoppingBox) { // 无购物
							noShoppingBox.setChecked(true);
							aroundBox.setChecked(false);
							importBox.setChecked(false);
							vshoppre = 0;
						} else {
							if (v == aroundBox) { // 附近购物
								noShoppingBox.setChecked(false);
								aroundBox.setChecked(true);
								importBox.setChecked(false);
								vshoppre = 1;
							} else {
								if (v == importBox) { // 指定购物
									noShoppingBox.setChecked(false);
									aroundBox.setChecked(false);
									importBox.setChecked(true);
									vshoppre = 2;
								} else {
									if (v == noRestBox) { // 无餐饮
										noRestBox.setChecked(true);
										localRestBox.setChecked(false);
										bigRestBox.setChecked(false);
										vfoodpre = 0;
									} else {
										if (v == localRestBox) { // 小吃
											noRestBox.setChecked(false);
											localRestBox.setChecked(true);
											bigRestBox.setChecked(false);
											vfoodpre = 1;
										} else {
											if (v == bigRestBox) { // 大餐
												noRestBox.setChecked(false);
												localRestBox.setChecked(false);
												bigRestBox.setChecked(true);
												vfoodpre = 2;
											}
										}
									}
								}

							}
						}
					}
				}
			}
		}
	};

	/**
	 * 获取页面title
	 */
	@Override
	public String getPageTitleFonUMeng() {
		// Returns the fixed Chinese page title.
		return "景点偏好";
	}

}
