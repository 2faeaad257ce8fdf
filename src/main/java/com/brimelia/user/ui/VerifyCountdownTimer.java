/*
 * Counts down the resend wait on the confirm button. Each tick shows the resend label, with the
 * remaining whole seconds added only in Chinese locales. When the countdown finishes, the button
 * is restored to full opacity and enabled.
 */
package com.brimelia.user.ui;

import android.os.CountDownTimer;

import com.brimelia.R;

// 重发按钮回复
class VerifyCountdownTimer extends CountDownTimer {
	
	final VerifyContactInfoFragment fragment;
	
	VerifyCountdownTimer(VerifyContactInfoFragment fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}
	
	@Override
	public void onFinish() {
		fragment.confirmButton.setText(fragment.getResources().getString(R.string.resend_confirm_code));
		fragment.confirmButton.setAlpha(1.0f);
		fragment.confirmButton.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (fragment.isChineseLocale()) {
			// Seconds are truncated, so 59800 ms left shows (59).
			fragment.confirmButton.setText(fragment.getString(R.string.resend_confirm_code) + "(" + millisUntilFinished/1000L + ")");
		} else {
			fragment.confirmButton.setText(fragment.getString(R.string.resend_confirm_code));
		}
	}
}
