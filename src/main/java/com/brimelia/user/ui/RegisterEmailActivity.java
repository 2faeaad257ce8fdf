/*
 * Runs the email registration screen: it reads two origin flags from the launching intent, hosts a
 * contact-verification fragment set to email in its container, and gets that fragment's results
 * through the two callback interfaces it implements. An email that is already registered only
 * produces a toast. A verified query is sent on to the password page along with the forwarded
 * origin flags, and then this page finishes. A touch outside the fragment's input field closes the
 * soft keyboard, and the touch is still dispatched as usual.
 */
package com.brimelia.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.brimelia.base.BaseFragmentActivity;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.entity.ContactExistInfo;
import com.brimelia.user.entity.RegisterQuery;

/**
 * 用户注册页面
 */
public class RegisterEmailActivity extends BaseFragmentActivity implements ContactExistCallback, RegisterQueryCallback {

    private TextView            backView;
    private TextView            titleView;
    private TextView            nextView;

    private TextView            agreementView;
    private LinearLayout        agreementLayout;

    VerifyContactInfoFragment   verifyFragment;

    /**
     * Origin flags read once during setup and passed unchanged to the password page; each defaults
     * to false when its extra is absent.
     */
    private boolean             fromOrderChargeList;
    private boolean             fromRouteDetail;


    /**
     * One listener instance serves both the back and agreement views; it is built with this
     * activity during field initialisation, before onCreate runs.
     */
    private View.OnClickListener clickListener = new RegisterEmailClickListener(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        trackPageStart("30701");
        // The layout must be set before initViews, because findViews and the fragment container
        // lookup both depend on it.
        setContentView(R.layout.activity_register_email);
        initViews();
    }

    private void initViews()
    {
        readIntentExtras();
        findViews();
        // The fragment takes this page as its listener when it is attached.
        addVerifyFragment();

        bindListeners();
    }

    private void readIntentExtras()
    {
        fromOrderChargeList = getIntent().getBooleanExtra("fromOrderChargeListAty", false);
        fromRouteDetail = getIntent().getBooleanExtra("fromRouteDetailAty", false);
    }

    private void findViews()
    {
        backView = (TextView) findViewById(R.id.tv_back);
        titleView = (TextView) findViewById(R.id.tv_title);

        nextView = (TextView) findViewById(R.id.tv_next);
        // The next button is hidden, so moving forward is driven by the fragment's onVerify
        // callback instead.
        nextView.setVisibility(View.GONE);
        agreementView = (TextView) findViewById(R.id.tv_user_agreement);

        agreementLayout = (LinearLayout) findViewById(R.id.ll_registeremailaty_agreemiojidemand);
    }

    private void addVerifyFragment()
    {
        verifyFragment =
                VerifyContactInfoFragment.newInstance(VerifyContactInfoFragment.ContactType.EMAIL, null, false, true,
                        VerifyContactInfoFragment.typeCodes);
        // Using replace rather than add keeps a single verify fragment in the container; commit is
        // asynchronous, so the fragment's views exist only after the transaction has run.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_enter_email_number, verifyFragment)
                .commit();
    }

    private void bindListeners()
    {
        backView.setOnClickListener(clickListener);
        agreementView.setOnClickListener(clickListener);
    }

    @Override
    public String getPageName()
    {
        return "2.2新增邮箱注册页面";
    }

    @Override
    public void onContactChecked(ContactExistInfo existInfo, RegisterQuery query)
    {
        // An existing account stops the flow here: the user only sees a toast and stays on this
        // page.
        UserApplication.getInstance().showToast(this, getString(R.string.registered_email_number));

    }

    // 设置密码
    @Override
    public void onVerify(RegisterQuery query)
    {
        Intent intent = new Intent(this, SetPasswordActivity.class);
        intent.putExtra("query", query);
        intent.putExtra("fromRegisterEmailAty", true);

        // Each flag is added only when true, so the password page gets the same absent-or-true
        // extras that this page received.
        if(fromRouteDetail)
        {
            intent.putExtra("fromRouteDetailAty", true);
        }
        if(fromOrderChargeList)
        {
            intent.putExtra("fromOrderChargeListAty", true);
        }

        startActivity(intent);
        // This page is closed once the password page is started; the fragment stops its countdown
        // as it is destroyed.
        finish();
    }

    /**
     * Uses agreementLayout, which is null until findViews has run.
     */
    public void hideAgreement()
    {
        agreementLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Focus and its window token are checked first; if there is no focused view, or the
        // focused view is not an EditText, isTouchOutside returns false and the keyboard is left
        // alone.
        if(getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null
                && isTouchOutside(getCurrentFocus(), ev))
        {
            // 点击EditText外 收起软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // The event is always passed on, so closing the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutside(View v, MotionEvent event)
    {
        boolean isOutSide = false;
        // Only a focused EditText is considered, but the bounds come from the fragment's contact
        // input, located in window coordinates.
        if(v != null && v instanceof EditText)
        {
            int[] leftTop = {0, 0};
            verifyFragment.contactInput.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + verifyFragment.contactInput.getHeight();
            int right = left + verifyFragment.contactInput.getWidth();
            // Edges count as outside because the comparisons are strict. Example: an input at (40,
            // 300) sized 600x80 gives right 640 and bottom 380; a touch at (100, 350) is inside
            // and returns false, while (100, 400) is outside and returns true.
            if(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)
            {
                // 点击的EditText内
                isOutSide = false;
            }
            else
            {
                // 点击的EditText外
                isOutSide = true;
            }
        }
        return isOutSide;
    }
}
