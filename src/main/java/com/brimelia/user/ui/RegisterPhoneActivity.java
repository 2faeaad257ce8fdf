/*
 * The register and login entry screen. It holds a VerifyContactInfoFragment for a mobile number
 * (Chinese locale) or an email, plus a ThirdLoginFragment. start passes isRoot, and onCreate reads
 * it before initViews binds the views, adds both fragments and attaches listeners. A verified
 * query opens SetPasswordActivity for a result; when it returns, third-party login is shown again
 * and the result is forwarded to the verify fragment.
 */
package com.brimelia.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.brimelia.base.BaseFragmentActivity;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.widget.SpringCheckBox;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.CollapsibleLayout;
import com.brimelia.user.entity.ContactExistInfo;
import com.brimelia.user.entity.RegisterQuery;

public class RegisterPhoneActivity extends BaseFragmentActivity implements ContactExistCallback, RegisterQueryCallback {

	private TextView backButton, nextButton, skipButton, hintView;
	TextView titleView;
	private ImageView logoImage;
	RelativeLayout rootLayout, agreementLayout;
	VerifyContactInfoFragment verifyFragment;
	LinearLayout contentLayout;
	private RelativeLayout thirdLoginContainer;
	private ThirdLoginFragment thirdLoginFragment;
	private SpringCheckBox agreementCheckBox;
	CollapsibleLayout userManager;
	boolean isBinding = false;
	boolean thirdLoginHidden = false;
	/**
	 * When true, the back button is hidden and the skip button is shown as "sign in".
	 */
	private boolean isRoot;
	public static final void start(Activity activity, boolean isRoot){
		Intent intent = new Intent(activity, RegisterPhoneActivity.class);
		intent.putExtra("isRoot", isRoot);
		activity.startActivity(intent);
	}

	private void initViews(){
		bindViews();
		setupVerifyFragment();
		setupListeners();
	}
	
	private void bindViews(){
		backButton = (TextView) findViewById(R.id.back_bt);
		backButton.setVisibility(isRoot ? View.GONE : View.VISIBLE);
		backButton.setOnClickListener(new RegisterPhoneBackListener(this));
		
		titleView = (TextView) findViewById(R.id.page_name);
		
		skipButton = (TextView) findViewById(R.id.skip_textview);
		skipButton.setVisibility(isRoot ? View.VISIBLE : View.GONE);
		skipButton.setOnClickListener(new RegisterPhoneLoginListener(this));
		skipButton.setText(R.string.sign_in);
		
		hintView = (TextView) findViewById(R.id.tv_notice);
		rootLayout = (RelativeLayout) findViewById(R.id.root_view);
		nextButton = (TextView) findViewById(R.id.next_bt);
		contentLayout = (LinearLayout) findViewById(R.id.phone_logo_layout);
		logoImage = (ImageView) findViewById(R.id.logo_icon);
		agreementLayout = (RelativeLayout) findViewById(R.id.agreement_layout);
		
		thirdLoginContainer = (RelativeLayout) findViewById(R.id.third_login_holder);
		
		// The agreement checkbox starts hidden and is shown, along with the foreign logo, only
		// when LocaleUtils reports an overseas user.
		agreementCheckBox = (SpringCheckBox) findViewById(R.id.agreement_checkbox);
		agreementCheckBox.setVisibility(View.GONE);
		if(LocaleUtils.isOverseas()){
			logoImage.setImageResource(R.drawable.launch_for_foreign_countries);
			agreementCheckBox.setVisibility(View.VISIBLE);
		}
	}
	
	private boolean isChineseLocale(){
		return getResources().getConfiguration().locale.getLanguage().endsWith("zh");
	}
	
	private void setupVerifyFragment(){
		// Only the contact type differs between the two branches; the other arguments are the
		// same.
		if(isChineseLocale()) verifyFragment = VerifyContactInfoFragment.newInstance(VerifyContactInfoFragment.ContactType.MOBILE, null, false, true, VerifyContactInfoFragment.typeCodes);
		else verifyFragment = VerifyContactInfoFragment.newInstance(VerifyContactInfoFragment.ContactType.EMAIL, null, false, true, VerifyContactInfoFragment.typeCodes);
		// The two fragments are committed in separate transactions into their own holders.
		getSupportFragmentManager().beginTransaction().replace(R.id.verify_holder, verifyFragment).commit();
		thirdLoginFragment = ThirdLoginFragment.newInstance();
		getSupportFragmentManager().beginTransaction().replace(R.id.third_login_holder, thirdLoginFragment).commit();
		// The title text is set but then hidden.
		titleView.setText(R.string.quick_login_register);
		titleView.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);
	}
	
	private void setupListeners(){
		// A view holds only one click listener, so this replaces the RegisterPhoneBackListener
		// that bindViews set.
		backButton.setOnClickListener(new RegisterPhoneBackPressListener(this));
		nextButton.setOnClickListener(new UserAgreementClickListener(this));
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PhoneKeyboardLayoutListener(this));

	}

	
	@Override
	public String getPageName() {
		return getString(R.string.page_pho_login);
	}

	@Override
	public void onContactChecked(ContactExistInfo a, RegisterQuery q) {
		UserApplication.getInstance().showToast(this, getString(R.string.register_exists_account));
	}

	@Override
	public void onVerify(RegisterQuery q) {
		Intent intent = new Intent(this, SetPasswordActivity.class);
		intent.putExtra("query", q);
		// Request code 101 is the one whose result onActivityResult forwards. Contact input is
		// re-enabled right after SetPasswordActivity is launched.
		startActivityForResult(intent, 101);
		verifyFragment.enableContactInput();
	}
	
	public SpringCheckBox getTermsCheckBox(){
		return agreementCheckBox;
	}

	public void showThirdLogin() {
		thirdLoginHidden = false;
		thirdLoginContainer.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onActivityResult(int a, int b, Intent c){
		// Every result, whatever its request code, makes third-party login visible again and is
		// passed on to the verify fragment.
		super.onActivityResult(a, b, c);
		showThirdLogin();
		verifyFragment.onActivityResult(a, b, c);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra counts as a root launch, because the default is true.
		if(getIntent() != null)
			isRoot = getIntent().getBooleanExtra("isRoot", true);
		setContentView(R.layout.activity_phone_register);
		trackPageStart("30201");
		initViews();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// A fully transparent content layout hides third-party login. showThirdLogin brings it
		// back.
		if(Math.abs(contentLayout.getAlpha() - 0.0f) < 0.0001){
			findViewById(R.id.third_login_holder).setVisibility(View.GONE);
		}
	}

	
	@Override
	protected void onStart(){
		super.onStart();
		thirdLoginFragment.tipView.setText(R.string.register);
	}
}
