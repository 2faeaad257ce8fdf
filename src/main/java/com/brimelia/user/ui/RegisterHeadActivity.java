/*
 * Entry page with a back control and register and login buttons. All three are routed to one
 * shared RegisterHeadClickListener created with this activity, and the two package-private final
 * methods start the next screens.
 */
package com.brimelia.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import co.brimelia.base.BaseActivity;

import com.brimelia.R;

/**
 * Offers registering or logging in; back closes it as cancelled. The source holds only its click
 * listener (RegisterHeadClickListener), which this page is written from; which pages its two
 * buttons open it does not say (registering by phone and logging in are a guess).
 */
public class RegisterHeadActivity extends BaseActivity {

    /**
     * Built when the field is initialized, with this; it is attached to views only in onCreate,
     * after setContentView.
     */
    private View.OnClickListener clickListener = new RegisterHeadClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_head);
        findViewById(R.id.nav_back).setOnClickListener(clickListener);
        findViewById(R.id.register_head_btn_register).setOnClickListener(clickListener);
        findViewById(R.id.register_head_btn_login).setOnClickListener(clickListener);
    }

    final void goRegister() {
        // The false argument is passed through to RegisterPhoneActivity.start as it stands, and
        // this page stays running underneath.
        RegisterPhoneActivity.start(this, false);
    }

    final void goLogin() {
        // Starts login without finishing this page, so back returns here.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public String getPageName() {
        return getString(R.string.title_activity_register_head);
    }
}
