/*
 * A login screen used to bind a contact. It shows a LoginFragment prefilled with the contact
 * passed in the intent. After a successful login, it marks the intent's RegisterQuery for binding
 * and runs LoginAndBindTask with it. The header's left button is the only click target this
 * activity wires itself.
 */
package com.brimelia.user.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import co.brimelia.base.BaseFragmentActivity;

import com.brimelia.R;
import com.brimelia.user.entity.RegisterQuery;

/**
 * 用户登陆界面
 * 
 */
public class LoginAndBindActivity extends BaseFragmentActivity implements LoginCallback {
    private TextView actionButton;
    private TextView titleView;
    private TextView dividerView;

    private RegisterQuery query;
    private String contactInfo;

    private View.OnClickListener clickListener = new LoginAndBindClickListener(this);

    private void initViews() {
        findViews();
        setupViews();
        bindListeners();
    }

    private void findViews() {
        actionButton = (TextView) findViewById(R.id.headerButtonLeft);
        titleView = (TextView) findViewById(R.id.title);
        dividerView = (TextView) findViewById(R.id.divider);
    }

    private void setupViews() {
        // Both values come from the starting intent. contactInfo may be null, in which case the
        // fragment leaves the account field empty.
        query = (RegisterQuery) getIntent().getSerializableExtra("query");
        contactInfo = getIntent().getStringExtra("contactInfo");
        titleView.setText(getString(R.string.brimelia_login));
        dividerView.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager
                .beginTransaction()
                .replace(R.id.login,
                        LoginFragment.newInstance(this.getString(R.string.brimelia_login),
                                contactInfo)).commit();
    }

    private void bindListeners() {
        actionButton.setOnClickListener(clickListener);
    }

    @Override
    public String getPageName() {
        return getString(R.string.brimelia_login);
    }

    @Override
    public void refresh() {
        query.setToBind(true);
        new LoginAndBindTask(this).execute(query);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login_and_bind_fragment_layout);
        initViews();
    }
}
