/*
 * Handles clicks on ForgetPasswordActivity: the header's left button closes the activity, and any
 * other view id falls to the default case and does nothing.
 */
package com.brimelia.user.ui;

import android.view.View;

import com.brimelia.R;

/**
 * @Description: 页面按钮点击事件监听
 */
class ForgetPasswordClickListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordClickListener(ForgetPasswordActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.headerButtonLeft:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
