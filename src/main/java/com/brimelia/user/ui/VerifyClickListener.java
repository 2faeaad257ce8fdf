/*
 * Drives the buttons on the contact verification screen. Clear empties both inputs, and send code
 * sets the query's act to send and runs VerifyContactTask. Confirm works in two stages, chosen by
 * whether the code layout is hidden. Before a code is shown, it validates the contact and checks
 * whether it exists. Afterwards, it sets act to verify with the entered code, then either hands
 * the query to the success listener for binding or runs VerifyContactTask.
 */
package com.brimelia.user.ui;

import android.view.View;
import android.widget.CheckBox;

import co.brimelia.common.util.LocaleUtils;
import co.brimelia.common.util2.StringUtils;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;

class VerifyClickListener implements View.OnClickListener {
	
	final VerifyContactInfoFragment fragment;
	
	VerifyClickListener(VerifyContactInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.clear_button:
			fragment.contactInput.getText().clear();
			fragment.codeInput.getText().clear();
			break;
		case R.id.send_code_text:
			fragment.registerQuery.setVerifyAct("send");
			new VerifyContactTask(fragment, fragment.getActivity()).execute(fragment.registerQuery);
			break;
		case R.id.confirm_button: 
			if(fragment.codeLayout.getVisibility() == View.GONE) {
				// Overseas phone registration requires the terms box to be ticked; other
				// activities skip this check.
				if(LocaleUtils.isOverseas()){
					if(fragment.getActivity() instanceof RegisterPhoneActivity
							){
						RegisterPhoneActivity activity= (RegisterPhoneActivity) fragment.getActivity();
						CheckBox checkBox= activity.getTermsCheckBox();
						if(!checkBox.isChecked()){
							UserApplication.getInstance().showToast(activity,"Please make sure you’ve read and agreed to Roamly Terms of Use.");
							return;
						}
					}
				}
				
				// Password recovery accepts an account that is either a valid mobile number or a
				// valid email.
				if(fragment.getActivity() instanceof ForgetPasswordActivity){
					String account= fragment.contactInput.getText().toString();
					boolean isEmail= StringUtils.isValidEmail(account);
					if(!StringUtils.isValidMobile(account)&&
							!isEmail
							){
						UserApplication.getInstance().showToast(fragment.getActivity(), fragment.getString(R.string.set_pwd_account_tip));  
						return;
					}
					
					
				}
				fragment.checkContactExists();
			} else {
				fragment.registerQuery.setVerifyAct("verify");
				String verifyCode = fragment.codeInput.getText().toString();
				fragment.registerQuery.setVcode(verifyCode);

				// In bind mode the verification is left to the listener instead of being run as a
				// task here.
				if (fragment.bindTask) {
					fragment.successListener.onVerify(fragment.registerQuery);
				} else {
					new VerifyContactTask(fragment, fragment.getActivity()).execute(fragment.registerQuery);
				}
			}
			break;
		}
	}
}
