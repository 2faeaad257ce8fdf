/*
 * Registration screen. It reads its launch flags, then shows a contact-entry fragment (mobile in
 * China, email elsewhere) and a third-party login fragment. When the contact is verified, it
 * starts SetPasswordActivity. The contact fragment reports back through onVerify and
 * onContactChecked. hideThirdLogin and showThirdLogin toggle the third-party area, tracking the
 * state in thirdLoginHidden; while thirdLoginSuppressed is set, only the flag changes. Touch
 * dispatch hides the soft keyboard when the user taps outside the contact input.
 */
package com.brimelia.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.brimelia.base.BaseFragmentActivity;
import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.widget.SpringCheckBox;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.uitls.SharedState;
import com.brimelia.user.entity.ContactExistInfo;
import com.brimelia.user.entity.RegisterQuery;

/**
 * 注册页
 */

public class NoLogoRegisterPhoneActivity extends BaseFragmentActivity
        implements ContactExistCallback, RegisterQueryCallback {

    private TextView backText;
    private TextView titleText;
    private TextView nextText;
    private TextView titleBottomLine;

    private TextView userAgreementText;
    private TextView userAgreement2Text;
    private SpringCheckBox agreementCheckBox;
    private ResizeLayout rootLayout;
    private RelativeLayout contentLayout;
    private LinearLayout agreementLayout;
    private RelativeLayout thirdLoginLayout;

    /**
     * Defaults to true when the extra is absent. When true the back text is hidden and the next
     * text shown; when false the reverse.
     */
    private boolean isRoot;

    VerifyContactInfoFragment contactFragment;
    private ThirdLoginFragment thirdLoginFragment;
    /**
     * Records whether the third-party area was hidden, so that repeated hide or show calls do
     * nothing.
     */
    private boolean thirdLoginHidden = false;
    /**
     * While set, hide and show update only the hidden flag and leave the view untouched;
     * showThirdLoginLayout clears it.
     */
    private boolean thirdLoginSuppressed = false;

    /**
     * Both origin flags are passed on to SetPasswordActivity when they are true.
     */
    private boolean fromOrderChargeList = false;
    private boolean fromRouteDetail = false;//是否是详情页跳转过来的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            isRoot = getIntent().getBooleanExtra("isRoot", true);
            fromOrderChargeList = getIntent().getBooleanExtra("fromOrderChargeListAty", false);
            fromRouteDetail = getIntent().getBooleanExtra("fromRouteDetailAty",false);
        }
        setContentView(R.layout.activity_register_phone_nologo);
        trackPageStart("30201");
        initLayout();
    }

    /**
     * Field initializers run before onCreate, so both listeners already exist when setListeners
     * installs them.
     */
    private View.OnClickListener clickListener = new NoLogoClickListener(this);


    private ResizeLayout.KeyboardListener keyboardListener = new NoLogoKeyboardListener(this);

    @Override
    protected void onStart() {
        super.onStart();
        // Resets the third-party tip to the register wording each time the activity starts.
        thirdLoginFragment.tipView.setText(R.string.register_with_third);
    }

    private void initLayout() {
        bindViews();
        setupFragments();
        setListeners();
    }

    private void bindViews() {
        backText = (TextView) findViewById(R.id.tv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        nextText = (TextView) findViewById(R.id.tv_next);
        titleBottomLine = (TextView) findViewById(R.id.tv_title_register_bottomline);
        rootLayout = (ResizeLayout) findViewById(R.id.rl_root);
        userAgreementText = (TextView) findViewById(R.id.tv_user_agreement);
        userAgreement2Text = (TextView) findViewById(R.id.tv_user_agreement2);
        agreementLayout = (LinearLayout)findViewById(R.id.ll_registerphoneaty_agreemiojidemand);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        thirdLoginLayout = (RelativeLayout)findViewById(R.id.fragment_third_login);
        agreementCheckBox = (SpringCheckBox) findViewById(R.id.cbx_register_agreement);

        backText.setVisibility(isRoot ? View.GONE : View.VISIBLE);
        nextText.setVisibility(isRoot ? View.VISIBLE : View.GONE);

        // In China the agreement checkbox and the second agreement link are hidden.
        if (LocaleUtils.isChina()) {
            agreementCheckBox.setVisibility(View.GONE);
            userAgreement2Text.setVisibility(View.GONE);
        }
    }

    private void setupFragments() {
        backText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.nav_back), null, null, null);

        titleText.setText(R.string.registerphoneaty_title_registe);

        // In China the contact is a mobile number, outside China an email.
        if (LocaleUtils.isChina()) {
            contactFragment = VerifyContactInfoFragment.newInstance(VerifyContactInfoFragment.ContactType.MOBILE, null, false, true, VerifyContactInfoFragment.typeCodes);
        } else {
            contactFragment = VerifyContactInfoFragment.newInstance(VerifyContactInfoFragment.ContactType.EMAIL, null, false, true, VerifyContactInfoFragment.typeCodes);
        }
        thirdLoginFragment = ThirdLoginFragment.newInstance();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each fragment gets its own transaction, and commit applies it asynchronously.
        fragmentManager.beginTransaction().replace(R.id.fragment_enter_phone_number, contactFragment).commit();
        fragmentManager.beginTransaction().replace(R.id.fragment_third_login, thirdLoginFragment).commit();
    }

    private void setListeners() {
        backText.setOnClickListener(clickListener);
        userAgreementText.setOnClickListener(clickListener);
        userAgreement2Text.setOnClickListener(clickListener);
        rootLayout.setKeyboardListener(keyboardListener);
    }

    final void hideThirdLogin() {
        if (!thirdLoginHidden) {
            if (!thirdLoginSuppressed)
                findViewById(R.id.fragment_third_login).setVisibility(View.GONE);
            thirdLoginHidden = true;
        }
    }

    final void showThirdLogin() {
        if (thirdLoginHidden) {
            if (!thirdLoginSuppressed)
                findViewById(R.id.fragment_third_login).postDelayed(new ShowThirdLoginRunnable(this), 10);
            thirdLoginHidden = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result clears the suppression and shows the third-party area again.
        showThirdLoginLayout();
        // Forwards the result (the fragment starts over with a fresh query), then clears the
        // shared state, so the fragment reads the result before the clear.
        contactFragment.onActivityResult(requestCode, resultCode, data);
        SharedState.set(null);
        agreementLayout.setVisibility(View.VISIBLE);// 服务条款
    }
    //显示第三方登陆
    public void showThirdLoginLayout() {

        thirdLoginSuppressed = false;
        thirdLoginLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Forwards the verified query to SetPasswordActivity with request code 101, then re-enables
     * the contact input on this screen.
     */
    @Override
    public void onVerify(RegisterQuery query) {
        Intent i = new Intent(this, SetPasswordActivity.class);
        if (fromOrderChargeList) {
            i.putExtra("fromOrderChargeListAty", true);
        }
		if (fromRouteDetail) {
			i.putExtra("fromRouteDetailAty", true);
		}
        i.putExtra("query", query);
        startActivityForResult(i, 101);  //跳转进入设置密码
        contactFragment.enableContactInput();
    }

    @Override
    public void onContactChecked(ContactExistInfo contactExistInfo, RegisterQuery resuest) {
        // Called when the contact already exists; the toast says mobile in China and email
        // elsewhere.
        UserApplication.getInstance().showToast(this, getString(LocaleUtils.isChina() ? R.string.registered_mobile_number : R.string.registered_email_number));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public String getPageName() {
        return getString(R.string.user_regist);
    }

    public SpringCheckBox getAgreementCheckBox() {
        return agreementCheckBox;
    }

    public boolean isFromOrderChargeList() {
        return fromOrderChargeList;
    }

    public boolean isFromRouteDetail() {
        return fromRouteDetail;
    }

    public void hideAgreementLayout() {
        agreementLayout.setVisibility(View.GONE);
    }

    /**
     * 点击输入区域以外的位置时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            if (isTouchOutsideContact(getCurrentFocus(), event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Acts only when the focused view is an EditText, and it always measures the fragment's
     * contact input. For example, an input at left 40, top 300, sized 600 by 100, keeps the
     * keyboard for 40 < x < 640 and 300 < y < 400. Points on the edges count as outside.
     */
    private boolean isTouchOutsideContact(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] mEditHasPasswordCnInputLoc = {0, 0};
            contactFragment.contactInput.getLocationInWindow(mEditHasPasswordCnInputLoc);
            int left = mEditHasPasswordCnInputLoc[0];
            int top = mEditHasPasswordCnInputLoc[1];
            int bottom = top + contactFragment.contactInput.getHeight();
            int right = left + contactFragment.contactInput.getWidth();

            // 点位置在输入区域内时，不隐藏键盘
            if ((event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
