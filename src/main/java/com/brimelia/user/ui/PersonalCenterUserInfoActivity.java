/*
 * Shows the user's basic information in a UserInfoFragment, created with false, placed under a
 * title bar whose image closes the screen. Activity results are passed on to that fragment. A
 * refresh call finishes the activity.
 */
package com.brimelia.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import co.brimelia.base.BaseFragmentActivity;
import co.brimelia.ui.base.TitleBarHolder;

import com.brimelia.R;

public class PersonalCenterUserInfoActivity extends BaseFragmentActivity implements Refreshable {
    /**
     * Kept so onActivityResult can forward results to it; it is assigned in setupFragment during
     * onCreate.
     */
    private UserInfoFragment userInfoFragment;

    private void initViews() {
        setupTitleBar();
        setupFragment();
    }

    private void setupTitleBar() {
        TitleBarHolder titleBar = new TitleBarHolder(findViewById(R.id.title_bar));
        titleBar.titleText.setText(R.string.brimelia_basic_info);
        titleBar.imageView.setOnClickListener(new UserInfoCloseListener(this));
    }

    private void setupFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        userInfoFragment = UserInfoFragment.newInstance(false);
        fragmentManager.beginTransaction().replace(R.id.user_info, userInfoFragment).commit();
    }

    @Override
    public String getPageName() {
        return getString(R.string.brimelia_basic_info);
    }

    @Override
    public void refresh() {
        // This Refreshable hook finishes the activity rather than reloading it.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the fragment handle results for this activity, using the same instance
        // created in setupFragment.
        userInfoFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_layout_userinfo);
        initViews();
    }
}
