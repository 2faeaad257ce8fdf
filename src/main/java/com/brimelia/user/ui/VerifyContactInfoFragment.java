/*
 * Lets the user enter a phone number or email, checks it locally, asks the server whether it
 * exists, and shows a code-entry area once a code is sent. newInstance packs the settings into
 * arguments, onCreate unpacks them, onAttach demands both callback interfaces from the host, and
 * onCreateView builds the views, configures input, then attaches listeners. Listener and task
 * classes are constructed with this fragment. registerQuery carries the steps: checkContactExists
 * creates it at exist, resendCode sets send, and onCodeSent sets verify, so resendCode needs a
 * prior checkContactExists.
 */
package com.brimelia.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.base.BaseFragment;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util2.DisplayUtils;
import co.brimelia.common.util2.StringUtils;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.uitls.PhoneTextWatcher;
import com.brimelia.user.entity.RegisterQuery;

public class VerifyContactInfoFragment extends BaseFragment {

	/**
	 * MOBILE and EMAIL fix the input to one kind; ALL accepts either and leaves validateContact to
	 * decide which.
	 */
	public enum ContactType {
		MOBILE, EMAIL, ALL
	}

	/**
	 * Kind requested through the arguments; it drives input setup, validation and the tip icon.
	 */
	private ContactType contactType;
	/**
	 * Concrete kind sent to the server; configureContactType sets it for MOBILE and EMAIL, but for
	 * ALL it is set only once validateContact recognises the input.
	 */
	private ContactType verifyType;
		
	EditText contactInput;

	EditText codeInput;
	
	TextView sendCodeText;
	
	Button confirmButton;
	
	LinearLayout codeLayout;

	ImageView clearButton;

	private TextView tipView;

	/**
	 * For ALL these stay unset until validateContact matches a phone number or email.
	 */
	private String tipTitle;

	private String tipMessage;
	
	private String inputHint;

	private String codeHint;

	/**
	 * Created in configureContactType, started by onCodeSent only when LocaleUtils.isOverseas is
	 * false, and cancelled in onDestroy.
	 */
	private CountDownTimer countDownTimer;

	private String contactInfo = "";

	/*
	 * 判断是否已经播放过验证码区域的入场动画
	 */
	private boolean animationPlayed = false;
	
	/**
	 * State of the current verification, reused across the exist, send and verify steps; replaced
	 * by checkContactExists and by onActivityResult.
	 */
	RegisterQuery registerQuery;

	int[] invalidStatus;

	boolean bindTask;
	
	boolean warnNeeded;
	
	public static final int[] typeCodes = {1, 2, 3};

	/**
	 * Keys written here must match those read in onCreate; ContactType is stored as Serializable,
	 * which every enum is.
	 */
	public static VerifyContactInfoFragment newInstance(ContactType contactType, String contactInfo, boolean bindTask,boolean warnTask,int ... invalidStatus) {
		
		VerifyContactInfoFragment fragment = new VerifyContactInfoFragment();
	    Bundle args = new Bundle();
	    args.putSerializable("type", contactType);
	    args.putString("contact_info", contactInfo);
	    args.putIntArray("invalid_status", invalidStatus);
	    args.putBoolean("isBindTask",bindTask);
	    args.putBoolean("isWarnNeeded",warnTask);
	    fragment.setArguments(args);
	    return fragment;
	}

	RegisterQueryCallback successListener;
	ContactExistCallback existingListener;

	@Override
	public String getPageName() {
		return null;
	}

	/**
	 * Without arguments every setting keeps its default and contactType stays null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			contactType = (ContactType) getArguments()
					.getSerializable("type");
			String contactInfoArg = getArguments().getString("contact_info");
			invalidStatus = getArguments().getIntArray("invalid_status");
			bindTask = getArguments().getBoolean("isBindTask");
			warnNeeded = getArguments().getBoolean("isWarnNeeded");
			if (contactInfoArg != null) {
				contactInfo = contactInfoArg;
			}
		}
	}

	/**
	 * Each failed cast is rethrown with a message naming the missing interface, so a wrong host
	 * fails as soon as the fragment attaches.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			successListener = (RegisterQueryCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnVerifySuccessListener");
		}
		try {
			existingListener = (ContactExistCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnAccountExistingListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_verify, container, false);
		setupViews(view);
		return view;
	}


	/**
	 * 初始化各个控件
	 * @param view
	 */
	private void setupViews(View view) {
		// Order matters: views must exist before configureContactType uses them, and setting the
		// prefilled text before bindListeners keeps it from reaching contactTextWatcher, while
		// PhoneTextWatcher, added during configuration, does see it.
		bindViews(view);
		configureContactType();
		bindListeners();
	}
	
	private View.OnFocusChangeListener contactFocusListener = new VerifyFocusChangeListener(this);

	/**
	 * Chooses the selected or normal left icon of the tip view for contactType;
	 * configureContactType calls it with false, and a null contactType throws at the switch.
	 */
	void updateTipIcon(boolean selected) {
		switch (contactType) {
		case MOBILE:
			if (selected) {
				Drawable leftDrawable = getResources().getDrawable(
						R.drawable.pop_server_call_select);
				tipView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable,
						null, null, null);
			} else { 
				Drawable leftDrawable = getResources().getDrawable(
						R.drawable.pop_server_call_normal);
				tipView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable,
						null, null, null);
			}
			break;
		case EMAIL:
			if (selected) {
				Drawable leftDrawable = getResources().getDrawable(
						R.drawable.pop_server_mail_select);
				tipView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable,
						null, null, null);
			} else {
				Drawable leftDrawable = getResources().getDrawable(
						R.drawable.pop_server_mail_normal);
				tipView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable,
						null, null, null);
			}
			break;
		case ALL:
			if (selected) {
				Drawable leftDrawable = getResources().getDrawable(
						R.drawable.icon_phone_or_email);
				tipView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable,
						null, null, null);
			} else {
				Drawable leftDrawable = getResources().getDrawable(
						R.drawable.icon_phone_or_email_s);
				tipView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable,
						null, null, null);
			}
			break;
		}
	}

	/**
	 * 绑定控件
	 * @param view
	 */
	private void bindViews(View view) {
		clearButton = (ImageView) view.findViewById(R.id.clear_button);
		contactInput = (EditText) view.findViewById(R.id.contact_input);
		codeInput = (EditText) view.findViewById(R.id.code_input);
		sendCodeText = (TextView) view.findViewById(R.id.send_code_text);
		sendCodeText.setText(R.string.verify_get_code);
		confirmButton = (Button) view.findViewById(R.id.confirm_button);
		codeLayout = (LinearLayout) view.findViewById(R.id.code_layout);
		// The code area starts hidden; onCodeSent reveals it and onActivityResult hides it again.
		codeLayout.setVisibility(View.GONE);
		tipView = (TextView) view.findViewById(R.id.contact_tip);
	}
	
	/**
	 * 校验输入的联系方式，不合法时弹出提示
	 */
	private boolean validateContact(String contact) {
		// Returns whether the text fits contactType and toasts the reason when it does not; for
		// ALL it also sets verifyType and the tip strings as a side effect.
		boolean valid = false;
		String invalidContact = "";
		if (contactType == ContactType.MOBILE) {
			if (!StringUtils.isMobile(contact)) {
				// Spaces are stripped before counting: "138 0013" has 7 digits, below 11, so
				// warn_mobile_error shows, while 11 or more digits that still fail isMobile get
				// warn_invalid_mobile.
				if (contact.replaceAll(" ", "").length() < 11) {
					invalidContact = getString(R.string.warn_mobile_error);
				} else {
					invalidContact = getString(R.string.warn_invalid_mobile);
				}
			} else {
				valid = true;
			}
		} else if (contactType == ContactType.EMAIL) {
			if (!StringUtils.isEmail(contact)) {
				invalidContact = getString(R.string.warn_invalid_email);
			} else {
				valid = true;
			}
		} else if (contactType == ContactType.ALL) {
			// The phone check runs first, so text that passes both checks is treated as a phone
			// number.
			if (StringUtils.isMobile(contact)) {
				valid = true;
				verifyType = ContactType.MOBILE;
				tipTitle = getString(R.string.title_mobile);
				tipMessage = getString(R.string.desc_mobile);
			} else if (StringUtils.isEmail(contact)) {
				valid = true;
				verifyType = ContactType.EMAIL;
				tipTitle = getString(R.string.title_email);
				tipMessage = getString(R.string.desc_email);
			} else {
				invalidContact = getString(R.string.warn_invalid_contact);
			}
		} else {
			valid = true;
		}
		if (!valid) {
			UserApplication.getInstance().showToast(getActivity(), invalidContact);
		}
		return valid;
	}

	/**
	 * 根据联系方式类型配置输入框
	 */
	private void configureContactType() {

		// Sets hints, length limits and tip strings for contactType, fills in the prefilled
		// contact and creates the countdown; any other value throws, though null already fails at
		// the switch.
		switch (contactType) {
		case MOBILE:
			inputHint = getString(R.string.edit_mobile);
			contactInput.setInputType(InputType.TYPE_CLASS_PHONE);
			codeHint = getString(R.string.verify_code);
			// The 13-character limit counts spaces, which the key listener allows and validation
			// later strips.
			contactInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
			contactInput.addTextChangedListener(new PhoneTextWatcher());
			// Turning off long-click blocks the selection and paste menu, so text arrives only
			// through keys the DigitsKeyListener accepts.
			contactInput.setLongClickable(false);
			contactInput.setKeyListener(DigitsKeyListener.getInstance("1234567890 "));
			tipTitle = getString(R.string.title_mobile);
			tipMessage = getString(R.string.desc_mobile);
			verifyType = ContactType.MOBILE;
			break;
		case EMAIL:
			inputHint = getString(R.string.edit_email);
			codeHint = getString(R.string.verify_emailcode);
			contactInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
			tipTitle = getString(R.string.title_email);
			tipMessage = getString(R.string.desc_email);
			verifyType = ContactType.EMAIL;
			break;
		case ALL:
			inputHint = getString(R.string.business_edit_contact);
			codeHint = getString(R.string.verify_emailcode);
			contactInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
			break;
		default:
			throw new IllegalArgumentException("Invalid contactType.");
		}
		contactInput.setHint(inputHint);
		contactInput.setText(contactInfo);
		codeInput.setHint(codeHint);
		// With no prefilled contact, the send-code text starts disabled.
		if (contactInfo.equals("")) {
			sendCodeText.setEnabled(false);
		}
		// 60 * 1000 = 60000 ms in total with 1000 ms ticks, which is 60 ticks.
		countDownTimer = new VerifyCountdownTimer(this, 60 * 1000,1000);
		updateTipIcon(false);
	}
	
	final boolean isChineseLocale() {
  		Configuration cfg = getResources().getConfiguration();
  		// Tests only the language code, e.g. "zh" gives true and "en" gives false.
  		return cfg.locale.getLanguage().endsWith("zh");
  	}
	
	private TextWatcher contactTextWatcher = new VerifyContactTextWatcher(this);

	private TextWatcher codeTextWatcher = new CodeTextWatcher(this);

	private TextView.OnEditorActionListener editorActionListener = new VerifyEditorActionListener(this);
	
	private View.OnClickListener clickListener = new VerifyClickListener(this);
	
	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		sendCodeText.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);
		contactInput.setOnClickListener(clickListener);
		codeInput.setOnEditorActionListener(editorActionListener);
		contactInput.setOnEditorActionListener(editorActionListener);
		contactInput.addTextChangedListener(contactTextWatcher);
		codeInput.addTextChangedListener(codeTextWatcher);
		contactInput.setOnFocusChangeListener(contactFocusListener);
	}

	/**
	 * Validates the typed contact; if it is valid, starts a fresh exist query, otherwise returns
	 * focus to the input.
	 */
	final void checkContactExists()
	{
		String contact = contactInput.getText().toString();

		if (validateContact(contact)) {
			this.trackPageStart("30203");
			registerQuery = new RegisterQuery();
			registerQuery.setVerifyAct("exist");
			// Spaces are removed, e.g. "138 0013 8000" is sent as "13800138000".
			registerQuery.setUsername(contact.replaceAll(" ",""));
			// verifyType is set by now because validateContact returned true; anything other than
			// MOBILE is sent as email.
			registerQuery.setBtype(verifyType == ContactType.MOBILE ? "mobile" : "email");
			VerifyContactTask task = new VerifyContactTask(this,getActivity());
			task.execute(registerQuery);
		} else {
			contactInput.requestFocus();
		}
	
	}

	public boolean isCodeLayoutVisible() {
		return codeLayout.getVisibility() == View.VISIBLE;
	}

	/**
	 * Undoes the lock onCodeSent puts on the contact field: enabled again, text_orange color,
	 * clear button shown.
	 */
	public void enableContactInput() {
		contactInput.setEnabled(true);
		contactInput.setTextColor(getActivity().getResources().getColor(R.color.text_orange));
		clearButton.setVisibility(View.VISIBLE);
	}
	

	/**
	 * Reuses the username and bind type from the last checkContactExists, changing only the step
	 * to send.
	 */
	public void resendCode() {
		registerQuery.setVerifyAct("send");
		VerifyContactTask task = new VerifyContactTask(this,getActivity());
		task.execute(registerQuery);
	}

	/**
	 * Called after a code goes out: shows the code area, locks the contact field in gray without
	 * its clear button, clears and focuses the code field, and leaves the query at verify for the
	 * next task that runs it.
	 */
	public void onCodeSent() {
		 UserApplication.getInstance().showToast(getActivity(), getString(R.string.verify_code_has_sent));
		codeLayout.setVisibility(View.VISIBLE);

		// Overseas, confirm is usable at once with the next_step label and no countdown runs;
		// otherwise confirm starts disabled at half opacity while the timer counts down.
		if (LocaleUtils.isOverseas()) {
			confirmButton.setEnabled(true);
			confirmButton.setAlpha(1.0F);
			confirmButton.setText(getString(R.string.next_step));
		} else {
			confirmButton.setEnabled(false);
			confirmButton.setAlpha(0.5F);
		}

		sendCodeText.setText(getString(R.string.verify_code_has_been_sent));
		codeInput.setText("");
		sendCodeText.setEnabled(false);
		contactInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		if(!LocaleUtils.isOverseas()) {
			countDownTimer.start();
		}
		codeInput.setFocusable(true);
		codeInput.setFocusableInTouchMode(true);
		codeInput.requestFocus();
		contactInput.setTextColor(getResources().getColor(R.color.text_gray));
		contactInput.setEnabled(false);
		clearButton.setVisibility(View.GONE);
		// The flag limits the entry animation to the first send; resends skip it.
		if (!animationPlayed) {
			playEntryAnimation();
			animationPlayed = true;
		}
		codeInput.postDelayed(new ShowKeyboardRunnable(this), 300);
		registerQuery.setVerifyAct("verify");
		
		if(getActivity() instanceof RegisterPhoneActivity){
			
		}
	}

	/**
	 * Slides the code area down from one of its own heights above while fading it in, and slides
	 * the send-code text down from 56 dp above.
	 */
	public void playEntryAnimation() {
		float distance = DisplayUtils.dpToPx(getActivity(), 56);
		float height = sendCodeText.getHeight();

		Animation slideAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF,0,
				Animation.RELATIVE_TO_SELF,0,
				Animation.RELATIVE_TO_SELF,-1,
				Animation.RELATIVE_TO_SELF,0);
		// fromY is distance divided by the view's height, so the text starts distance pixels up:
		// with 112 px for 56 dp and a 40 px height, -112/40 = -2.8 heights.
		Animation confirmSlideAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF,0,
				Animation.RELATIVE_TO_SELF,0,
				Animation.RELATIVE_TO_SELF,-distance / height,
				Animation.RELATIVE_TO_SELF,0);
		
		confirmSlideAnimation.setDuration(400);
		slideAnimation.setDuration(400);
		slideAnimation.setStartOffset(50);
		AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
		slideAnimation.setInterpolator(interpolator);
		confirmSlideAnimation.setInterpolator(interpolator);
		Animation fadeAnimation = new AlphaAnimation(0, 1);
		fadeAnimation.setDuration(400);
		fadeAnimation.setStartOffset(50);
		// false lets each child keep its own interpolator instead of sharing the set's.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(slideAnimation);
		animationSet.addAnimation(fadeAnimation);
		sendCodeText.startAnimation(confirmSlideAnimation);
		codeLayout.startAnimation(animationSet);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request codes 101 and 102 the code area is hidden and the query starts over at
		// exist, with no username or bind type set.
		if (requestCode == 101 || requestCode==102) {
			codeLayout.setVisibility(View.GONE);
			registerQuery = new RegisterQuery();
			registerQuery.setVerifyAct("exist");
		}
	}

	/**
	 * 在销毁的时候中止计时器的倒计时
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so no further ticks arrive after destruction.
		countDownTimer.cancel();
	}
	
}
