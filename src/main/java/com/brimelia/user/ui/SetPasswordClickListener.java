/*
 * Click handler for the set-password screen covering skip, clear, show-or-hide and submit. The
 * activity's loaded flag tracks whether the password shows as plain text, and each tap flips it
 * together with the input type and icon. Submit validates the text, stores it in the shared
 * register query, then runs a reset or an update task depending on forgetPassword; invalid input
 * gets one toast.
 */
package com.brimelia.user.ui;

import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;

import co.brimelia.common.util2.StringUtils;

import com.brimelia.R;
import com.brimelia.common.application.UserApplication;
import com.brimelia.uitls.TextHelper;

/**
 * User setting or updating password submit click listener 用户更新(设置)密码提交的点击事件监听
 */
  class SetPasswordClickListener
		implements
			View.OnClickListener{
	final SetPasswordActivity activity;

	SetPasswordClickListener(SetPasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		switch (v.getId()){
			case R.id.bottom_skip_tip:
				this.activity.finish();
				break;
			case R.id.set_password_forgot_tip:
        this.activity.passwordInput.getText().clear();
				break;
			case R.id.set_password_submit_tip:
				// loaded true means the text is visible, so this branch masks it and shows the
				// invalid icon; the else branch reveals it and shows the valid icon.
				if (activity.loaded){
          this.activity.passwordInput
							.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_PASSWORD);
          // A password input type can switch the field to a monospace face, so the default
          // typeface is set again after each change.
          this.activity.passwordInput.setTypeface(Typeface.DEFAULT);
          this.activity.loaded = false;
          // Puts the cursor after the last character, e.g. index 6 for a 6-character password.
          this.activity.passwordInput.setSelection(this.activity.passwordInput.getText()
							.toString().length());
          this.activity.submitTip.setCompoundDrawablesWithIntrinsicBounds(this.activity.invalidIcon,
							null, null, null);
				}else{
          this.activity.passwordInput
							.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
          this.activity.passwordInput.setTypeface(Typeface.DEFAULT);

          this.activity.loaded = true;
          this.activity.passwordInput.setSelection(this.activity.passwordInput.getText()
							.toString().length());
          this.activity.submitTip.setCompoundDrawablesWithIntrinsicBounds(this.activity.validIcon,
							null, null, null);
				}
				break;
			case R.id.set_password_submit_button:
        String password = this.activity.passwordInput.getText().toString();
				if (StringUtils.isValidPassword(password)){
          this.activity.registerQuery.setPassword(password);
					// A reset sends btype, username, vcode and the new password as four arguments;
					// otherwise the whole query, which already holds the new password, goes to the
					// update task.
					if (this.activity.forgetPassword){
						// forget pwd, reset password
						new SetPasswordSubmitTask(activity).execute(activity.registerQuery.getBtype(),
								activity.registerQuery.getUsername(), activity.registerQuery.getVcode(),
								password);
					}else{
						// update user password
						new SetPasswordTask(activity).execute(this.activity.registerQuery);
					}
				}else{
					// Only reached when validation fails; checks run in order, so a password with
					// both CJK characters and spaces gets the CJK message, and anything else the
					// generic one.
					if (TextHelper.containsCjk(password)){
            UserApplication.getInstance().showToast(this.activity,
								this.activity.getString(R.string.set_password_cn));
					}else if (password.indexOf(" ") > -1){
            UserApplication.getInstance().showToast(this.activity,
								this.activity.getString(R.string.set_password_emp));
					}else{
            UserApplication.getInstance().showToast(this.activity,
								this.activity.getString(R.string.set_password_small));
					}
				}
				break;
		}
	}
}
