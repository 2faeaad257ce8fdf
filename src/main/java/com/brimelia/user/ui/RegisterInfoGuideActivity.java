/*
 * A deprecated guide screen with a "later" button and a "configure now" button, both handled by
 * RegisterInfoGuideClickListener. Pressing back opens HomeActivity and finishes this screen.
 */
package com.brimelia.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import co.brimelia.base.BaseActivity;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;

/**
 * 其实这个activity基本上就是废弃状态
 *
 */
@Deprecated
public class RegisterInfoGuideActivity extends BaseActivity {
	private Button laterButton, confirmButton;
	private View.OnClickListener clickListener = new RegisterInfoGuideClickListener(
			this);

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void onBackPressed() {
		// Back goes to the home screen and finishes this one instead of returning to the previous
		// activity.
		HomeActivity.start(this);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_info_guide);

		laterButton = (Button) findViewById(R.id.later);
		confirmButton = (Button) findViewById(R.id.config_now);
		laterButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);

	}

}
