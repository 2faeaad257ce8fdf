/*
 * Screen that reads a "title" extra from its intent and shows it in a title view. Clicks from the
 * title and submit views go through one shared listener to onButtonClick. The submit view is
 * enabled only while a payload object is held, and onCreate creates one before the views are
 * bound.
 */
package com.brimelia;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.brimelia.base.BaseActivity;

public class TemplateAcitivity extends BaseActivity {



	private	View submitButton;
	private	TextView titleView;
	private	String title;
	private	Object payload;


	@Override
	public String getPageName() {
		return "界面模板";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Null when the intent has no "title" extra.
		this.title = this.getIntent().getStringExtra("title");
			// Assigned before the views are bound, so hasPayload() is true when the submit view's
			// enabled state is set.
			payload = new Object();

		hideFloatView();

		showFloatView();
	}

	private void hideFloatView() {
		titleView = (TextView) findViewById(0);
		titleView.setOnClickListener(clickListener);
		titleView.setText(title);

		submitButton =  findViewById( 0);
		submitButton.setOnClickListener(clickListener);
		submitButton.setEnabled(hasPayload());
	}

	private void showFloatView() {

		}

	private void launchLogin() {

	}

	private boolean hasPayload() {
		return payload != null;
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		launchLogin();

		super.onResume();
	}


	/**
	 * Field initialisers run during construction, before onCreate, so the listener exists when the
	 * views are bound.
	 */
	private View.OnClickListener clickListener = new TemplateClickListener(this);

	final void onButtonClick() {

		if(hasPayload()) {

		}
	}
}
