/*
 * Builds and shows the registration guide dialog and holds the state its listeners share: the
 * context, that context as an activity, and the confirmed flag. Register sets the flag, close
 * clears it, and the dismiss listener reads it to decide on going home.
 */
package com.brimelia.user.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import co.brimelia.common.util2.AppUtils;
import co.brimelia.ui.base.AlertDialogBuilder;

import com.brimelia.R;

public class RegisterGuideDialog {
	Context context;
	Activity activity;
	boolean confirmed = false;

  public RegisterGuideDialog(Context context){

    this.context = context;
    // The context passed in must be an Activity, since the dismiss listener finishes it.
    this.activity = ((Activity) context);
  }

	public void showGuideDialog() {
		View contentView = LayoutInflater.from(this.context).inflate(
				R.layout.dialog_user_guide,null);
		// Example: on a 1080 px wide screen the content is at least 864 px wide.
		contentView.setMinimumWidth((int) (AppUtils.getScreenWidth(this.context) * 0.8));
		AlertDialogBuilder builder = new AlertDialogBuilder(this.context, R.style.AlertDialogTheme);
		builder.setView(contentView);

		// show() returns the live dialog the button listeners dismiss; an analytics event is
		// recorded as it appears.
		final AlertDialog dialog = builder.show();
		com.umeng.analytics.MobclickAgent.onEvent(RegisterGuideDialog.this.context, "30501");
		dialog.setOnDismissListener(new GuideDialogDismissListener(this));

		contentView.findViewById(R.id.register_head_guide_register_btn).setOnClickListener(
				new GuideDialogRegisterListener(this, dialog));
		contentView.findViewById(R.id.register_head_guide_home_btn).setOnClickListener(
				new GuideDialogCloseListener(this, dialog));
	}
}
