/*
 * A registration step that asks the user to verify a contact and bind it: a mobile number with a
 * Chinese locale, otherwise an email. onCreate sets the layout and then refresh finds the views,
 * reads the RegisterQuery from the "query" extra, places a VerifyContactInfoFragment, and wires
 * the buttons. The callback methods either warn that the contact already belongs to an account or
 * start BindContactSubmitTask.
 */
package com.brimelia.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import co.brimelia.base.BaseFragmentActivity;
import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;
import com.brimelia.activity.HomeActivity;
import com.brimelia.user.entity.ContactExistInfo;
import com.brimelia.user.entity.RegisterQuery;

public class RegisterBindContactInfoActivity extends BaseFragmentActivity implements ContactExistCallback, RegisterQueryCallback{
	RegisterQuery query;
	private TextView backButton, titleView, skipButton, nextButton;
	RegisterQuery boundQuery;
	private View.OnClickListener clickListener = new RegisterBindContactClickListener(this);

	/**
	 * The contactInfo extra is added only when directTo is non-null.
	 */
	final void openLoginAndBind(String directTo){
		Intent i = new Intent(this, LoginAndBindActivity.class);
		i.putExtra("query", query);
		if(directTo != null) i.putExtra("contactInfo", directTo);
		startActivity(i);
	}
	
	private void refresh(){
		findViews();
		setupContent();
		setupListeners();
	}
	
	private void findViews(){
		backButton = (TextView) findViewById(R.id.back_bt);
		titleView = (TextView) findViewById(R.id.page_name);
		skipButton = (TextView) findViewById(R.id.skip_textview);
		nextButton = (TextView) findViewById(R.id.next_bt);
				
	}
	
	private boolean isChineseLocale(){
		return getResources().getConfiguration().locale.getLanguage().endsWith("zh");
	}
	
	private void setupContent(){
		if(isChineseLocale()) titleView.setText(getString(R.string.sign_in_page_name));
		else titleView.setText(getString(R.string.sign_in_register_button));
		// query is set here and read by openLoginAndBind and onVerify, so those rely on
		// setupContent having run.
		query = (RegisterQuery) getIntent().getSerializableExtra("query");
		getSupportFragmentManager().beginTransaction().replace(R.id.verify_holder, VerifyContactInfoFragment.newInstance(isChineseLocale() ? VerifyContactInfoFragment.ContactType.MOBILE: VerifyContactInfoFragment.ContactType.EMAIL, null, true, true, VerifyContactInfoFragment.typeCodes)).commit();				
	}
	
	private void setupListeners(){
		backButton.setOnClickListener(clickListener);
		skipButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
	}
	
	final void goHome() {
		Intent intent1 = new Intent(this, HomeActivity.class);
		// CLEAR_TOP removes any activities above an existing HomeActivity instead of stacking a
		// new one on top.
		intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);		
		intent1.putExtra("tag", "login");
		startActivity(intent1);
	}
	
	final void startVerification(){
		new RegisterGuideDialog(this).showGuideDialog();
	}
	
	@Override
	public String getPageName() {
		return getString(R.string.sign_in_page_name);
	}

	@Override
	public void onContactChecked(ContactExistInfo res, RegisterQuery a) {
		// If the existing account has any oauth entries, only a single confirm dialog appears.
		// Otherwise confirm and cancel are offered, and confirm receives the checked query a.
		if(res.getOauth().size() > 0){
			new AlertDialogBuilder(this).setMessage(getString(R.string.mobile_or_email_registered))
											.setPositiveButton(getString(R.string.confirm), new BindContactDismissListener(this)).create().show();
			
		}else{
			AlertDialog.Builder builder = new AlertDialogBuilder(this);
			builder.setMessage(getString(R.string.mobile_or_email_binded));
			builder.setPositiveButton(getString(R.string.confirm), new BindContactConfirmListener(this, a)).setNegativeButton(getString(R.string.cancel), new BindContactCancelListener(this))
						   .create().show();
		}				
	}

	@Override
	public void onVerify(RegisterQuery q) {
		// Keeps the verified query in boundQuery before starting the submit task.
		boundQuery = q;
		new BindContactSubmitTask(this).execute(query);
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.activity_bind_register_contact);
		refresh();
	}
}
