/*
 * Plays the splash sequence, then routes the user. A logo slides up and two logo texts fade in;
 * only for a logged-out user does the login/register bar fade in as well. All four animations
 * share one listener. It shows each hidden view when its animation starts, and at the end it
 * either opens home for a logged-in user or enables the buttons. Order matters: views are hidden
 * in initLayout before the animations are built, and click listeners are attached only after the
 * bar's fade finishes.
 */
package com.brimelia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.brimelia.BaseActivity;
import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.ui.LoginActivity;
import com.brimelia.user.ui.RegisterPhoneActivity;

/**
 * 开始界面
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

	private View loginBtnView;
	private View registerBtnView;
	private View logoTextView;
	private View logoTextMoreView;
	private View logoView;
	private LinearLayout loginRegisterLl;
	/**
	 * Holds the animations by step, so the shared listener can tell which one fired by comparing
	 * against these slots.
	 */
	private Animation[] animations = new Animation[4];
	String tag;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.start_activity);

		init();

		// 延迟200毫秒后开始动画
		logoView.postDelayed(new Runnable() {
			@Override
			public void run() {
				initData();
			}
		}, 200);

	}

	private void init() {
		initLayout();
	}

	private void initLayout() {
		loginBtnView = findViewById(R.id.btn_login);
		registerBtnView = findViewById(R.id.btn_register);
		logoTextView = findViewById(R.id.tv_logo_text);
		logoTextMoreView = findViewById(R.id.tv_logo_text_more);
		logoView = findViewById(R.id.tv_logo_hidden);
		loginRegisterLl = (LinearLayout) findViewById(R.id.ll_login_register);

		// The texts and the bar become visible only through the listener when their animations
		// start; the logo is shown in initData.
		logoView.setVisibility(View.INVISIBLE);
		logoTextView.setVisibility(View.GONE);
		logoTextMoreView.setVisibility(View.GONE);
		loginRegisterLl.setVisibility(View.GONE);

	}

	private void initData() {
		int duration = 1000;
		Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		translateAnimation.setDuration(duration);
		translateAnimation.setAnimationListener(animListener);
		animations[0] = translateAnimation;
		Animation showLogoTextAnimation = AnimationUtils.loadAnimation(this, R.anim.startactivity_fade_in);
		duration = 1000;
		showLogoTextAnimation.setDuration(duration);
		// Offsets are fractions of the 1000 ms slide: the first text starts at 550 ms, the second
		// at 950 ms and the bar at 1400 ms, after the slide has ended.
		showLogoTextAnimation.setStartOffset((long) (translateAnimation.getDuration() * 0.55));
		showLogoTextAnimation.setFillAfter(true);
		showLogoTextAnimation.setAnimationListener(animListener);
		animations[1] = showLogoTextAnimation;
		Animation showLogoTextMoreAnimation = AnimationUtils.loadAnimation(this, R.anim.startactivity_fade_in);
		showLogoTextMoreAnimation.setAnimationListener(animListener);
		duration = 900;
		showLogoTextMoreAnimation.setDuration(duration);
		showLogoTextMoreAnimation.setStartOffset((long) (translateAnimation.getDuration() * 0.95));
		showLogoTextMoreAnimation.setFillAfter(true);
		animations[2] = showLogoTextMoreAnimation;

		Animation showBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.startactivity_fade_in);
		duration = 1000;
		showBottomAnimation.setDuration(duration);
		showBottomAnimation.setAnimationListener(animListener);
		showBottomAnimation.setStartOffset((long) (translateAnimation.getDuration() * 1.4));
		animations[3] = showBottomAnimation;

		// setAnimation only attaches the animation, unlike startAnimation; it runs when the now
		// visible logo is next drawn.
		logoView.setAnimation(animations[0]);
		logoView.setVisibility(View.VISIBLE);
		logoTextView.startAnimation(animations[1]);
		logoTextMoreView.startAnimation(animations[2]);
		// For a logged-in user the bar never animates, so its end callback never fires and the
		// buttons get no click listeners. Navigation then comes from the end of the second text's
		// animation.
		if(!UserApplication.getInstance().isLoggedIn()){
			loginRegisterLl.startAnimation(animations[3]);
		}
	}

	/**
	 * logo动画监听
	 */
	private AnimationListener animListener = new AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
			if (animation.equals(animations[1])) {
				logoTextView.setVisibility(View.VISIBLE);
			} else if (animation.equals(animations[2])) {
				logoTextMoreView.setVisibility(View.VISIBLE);
			} else if (animation.equals(animations[3])) {
				loginRegisterLl.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {

			// The second text ends at 950 + 900 = 1850 ms, the last step for a logged-in user, so
			// home opens then.
			if (animation.equals(animations[2])) {
				if(UserApplication.getInstance().isLoggedIn())
				toHome();
			} else if (animation.equals(animations[3])) {
				// Buttons respond only after the bar has finished fading in, at 1400 + 1000 = 2400
				// ms.
				initListener();
			}
		}
	};

	/**
	 * 初始化监听事件
	 */
	private void initListener() {
		loginBtnView.setOnClickListener(this);
		registerBtnView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_login:
			toLogin();
			break;
		case R.id.btn_register:
			toRegist();
			break;
		default:
			break;
		}

	}

	/**
	 * 进入首页
	 */
	private void toHome() {
		Intent intent;
		intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		// Finishing removes this screen from the back stack, so Back does not return to the
		// splash.
		finish();
	}

	/**
	 * 登录
	 */
	private void toLogin() {
		Intent intent;
		intent = new Intent(this, LoginActivity.class);
		intent.putExtra("tag","login");
		startActivity(intent);
		overridePendingTransition(R.anim.activity_scale_max_enter, R.anim.activity_fade_exit);
	}

	/**
	 * 注册
	 */
	private void toRegist() {
		Intent intent;
		intent = new Intent(this, RegisterPhoneActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_scale_max_enter, R.anim.activity_fade_exit);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// An intent delivered to this instance with the "login" tag, the same tag toLogin sends,
		// moves on to home. Any exception while reading it is swallowed.
		try {
			tag = intent.getStringExtra("tag");
			if("login".equals(tag)){
				toHome();
			}
		} catch (Exception e) {
		}
	}

	@Override
	/**
	 * 自定义页面名称
	 *
	 */
	public String getPageTitleFonUMeng() {
		return "登陆引导";
	}

}
