/*
 * Binds or changes the user's email address. It hosts VerifyContactInfoFragment for the EMAIL
 * type, prefilled with the contact from the intent, and implements that fragment's callbacks. When
 * verification finishes, the intent's action extra picks the request: "changeContact" sends a
 * ChangeQuery through BindEmailChangeTask, and "setContact" sends the verified RegisterQuery
 * through BindEmailUserTask. An address that already exists only produces a toast.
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
 * 用户中心-绑定邮箱
 * 
 */
public class PersonalCenterBindEmailActivity extends BaseFragmentActivity implements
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
        // action is read here, so onVerify relies on setupFragment having run first.
        action = getIntent().getStringExtra("action");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fills R.id.verify with the email verification form, prefilled with the contact_info
        // extra. The two true flags and typeCodes are passed to the fragment as they are.
        fragmentManager
                .beginTransaction()
                .replace(
                        R.id.verify,
                        VerifyContactInfoFragment.newInstance(VerifyContactInfoFragment.ContactType.EMAIL,
                                getIntent().getStringExtra("contact_info"), true, true,
                                VerifyContactInfoFragment.typeCodes)).commit();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(new BindEmailCloseListener(this));
    }

    @Override
    public String getPageName() {
        return getString(R.string.brimelia_email_bind);
    }

    @Override
    public void onContactChecked(ContactExistInfo info, RegisterQuery registerQuery) {
        UserApplication.getInstance().showToast(this, getString(R.string.brimelia_email_exist));
    }

    @Override
    public void onVerify(RegisterQuery registerQuery) {
        if (action.equals("changeContact")) {
            ChangeQuery query = new ChangeQuery();
            query.setVerifyCode(registerQuery.getVcode());
            query.setContactType("email");
            query.setContactInfo(registerQuery.getUsername());
            new BindEmailChangeTask(this, query).execute();
        } else if (action.equals("setContact")) {
            registerQuery.setToBind(true);
            new BindEmailUserTask(this).execute(registerQuery);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_layout_verify_contact_info);
        refresh();
    }
}
