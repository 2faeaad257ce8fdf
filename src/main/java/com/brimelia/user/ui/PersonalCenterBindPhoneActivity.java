/*
 * Runs the same flow as the email screen, but for phone numbers. It hosts
 * VerifyContactInfoFragment with the MOBILE type and no prefilled number. On verification it
 * either changes the bound mobile through BindPhoneChangeTask or binds it through
 * BindPhoneUserTask, depending on the action extra. A number that already exists produces a toast.
 */
package com.brimelia.user.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import co.brimelia.base.BaseFragmentActivity;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.user.entity.ChangeQuery;
import com.brimelia.user.entity.ContactExistInfo;
import com.brimelia.user.entity.RegisterQuery;

/**
 * 用户中心-绑定手机
 * 
 */
public class PersonalCenterBindPhoneActivity extends BaseFragmentActivity implements
        ContactExistCallback, RegisterQueryCallback {

    private TextView closeButton;
    private String action;

    /**
     * Runs once from onCreate after the layout is set, in this order: views, then the fragment,
     * then listeners.
     */
    private void refresh() {
        findViews();
        setupFragment();
        bindListeners();
    }

    private void findViews() {
        closeButton = (TextView) findViewById(R.id.button_back);
    }

    private void setupFragment() {
        // onVerify chooses its branch from this value, so setupFragment must run before
        // verification completes.
        action = getIntent().getStringExtra("action");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Unlike the email screen, null is passed as the contact, so the number field starts
        // empty.
        fragmentManager
                .beginTransaction()
                .replace(
                        R.id.verify,
                        VerifyContactInfoFragment.newInstance(VerifyContactInfoFragment.ContactType.MOBILE, null, true,
                                true, VerifyContactInfoFragment.typeCodes)).commit();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(new BindPhoneCloseListener(this));
    }

    @Override
    public String getPageName() {
        return getString(R.string.brimelia_mobile_bind);
    }

    @Override
    public void onContactChecked(ContactExistInfo info, RegisterQuery registerQuery) {
        UserApplication.getInstance().showToast(this, getString(R.string.brimelia_mobile_exist));
    }

    @Override
    public void onVerify(RegisterQuery registerQuery) {
        if (action.equals("changeContact")) {
            ChangeQuery query = new ChangeQuery();
            query.setVerifyCode(registerQuery.getVcode());
            query.setContactType("mobile");
            query.setContactInfo(registerQuery.getUsername());
            new BindPhoneChangeTask(this, query).execute();
        } else if (action.equals("setContact")) {
            registerQuery.setToBind(true);
            new BindPhoneUserTask(this).execute(registerQuery);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must also contain R.id.verify and R.id.button_back, which setupFragment and
        // findViews use.
        setContentView(R.layout.user_layout_verify_mobile);
        refresh();
    }
}
