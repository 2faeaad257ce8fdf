/*
 * Hosts a UserInfoFragment created with true in the user_info container, and as a Refreshable
 * moves on to the home screen when refreshed. Activity results are forwarded to the fragment, and
 * the submit view gets a RegisterUserInfoClickListener.
 */
package com.brimelia.user.ui;

import android.content.Intent;
import android.os.Bundle;

import co.brimelia.base.BaseFragmentActivity;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;

/**
 * A new account's profile (name, sex, avatar) after registering, opened from the register guide.
 * Saving the profile, or skipping it from the header, goes on to the home screen.
 */
public class RegisterUserInfoActivity extends BaseFragmentActivity implements Refreshable {

    private UserInfoFragment userInfoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user_info);
        findViewById(R.id.nav_submit).setOnClickListener(new RegisterUserInfoClickListener(this));
        userInfoFragment = UserInfoFragment.newInstance(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.user_info, userInfoFragment).commit();
    }

    @Override
    public void refresh() {
        // Launches home and then finishes, so back from home does not return to this profile page.
        HomeActivity.launch(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, so the fragment has to ignore codes
        // it did not ask for.
        userInfoFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getPageName() {
        return getString(R.string.brimelia_basic_info);
    }
}
