/*
 * Click handler for the registration guide activity with two exits: register opens the user-info
 * registration screen, home launches the home screen.
 */
package com.brimelia.user.ui;

import android.content.Intent;
import android.view.View;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;

/**
 * 注册引导页面的点击事件
 */
 class RegisterInfoGuideClickListener
		implements
			View.OnClickListener{
	final RegisterInfoGuideActivity activity;



	RegisterInfoGuideClickListener(RegisterInfoGuideActivity activity){
		this.activity = activity;
	}


	@Override
	public void onClick(View v){
		Intent intent = new Intent();
		switch (v.getId()){
			case R.id.register_head_guide_register_btn:
				intent.setClass(this.activity, RegisterUserInfoActivity.class);
				this.activity.startActivity(intent);
				// Both exits finish the guide so back does not return to it; other ids fall to the
				// default case and are ignored.
				this.activity.finish();
				break;
			case R.id.register_head_guide_home_btn:
				HomeActivity.launch(this.activity);
				this.activity.finish();
				break;


			default:
				break;
		}
	}
}
