/*
 * Base screen that fixes the startup order for its subclasses: onCreate sets the layout from
 * getLayoutId, looks up the shared header views, then calls initUi, initEvents and initLoad in
 * that order.
 */
package com.brimelia.incity.main.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brimelia.R;

public abstract class BaseActivity extends AppCompatActivity {

	public Activity activity;
	public TextView rightTextView;
	public TextView titleView;
	public ImageButton backButton;

	public BaseActivity() {
		activity = this;
	}

	public abstract void initUi();


	public abstract void initEvents();

	public abstract void initLoad();


	/**
	 * The header fields stay null when the subclass layout lacks these ids, because findViewById
	 * returns null in that case.
	 */
	protected void setupViews() {
		backButton = (ImageButton) findViewById(R.id.header_btn_back);
		titleView = (TextView) findViewById(R.id.header_tv_title);
		rightTextView = (TextView) findViewById(R.id.header_tv_right);
	}

	public abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		setupViews();
		initUi();
		initEvents();
		initLoad();


	}



}
