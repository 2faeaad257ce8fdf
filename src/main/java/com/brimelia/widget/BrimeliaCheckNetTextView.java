/*
 * A TextView whose click can be gated on connectivity. When checking is on and the network is
 * unavailable, performClick shows the bad-network dialog through DialogManager instead of the
 * normal click. Both flags are plain fields read at click time, so a setter takes effect on the
 * next click.
 */
package com.brimelia.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brimelia.R;
import com.brimelia.dialog.DialogManager;
import com.brimelia.dialog.DialogText;
import com.brimelia.net.NetworkUtils;

public class BrimeliaCheckNetTextView extends TextView {
	private Context context;
	// 检查网络
	private boolean checkNet = true;
    private boolean showNetDialog = true;
	public BrimeliaCheckNetTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
    /** Whether a click checks the network first. */
    public void isNeedNetCheck(boolean checkNet) {
        this.checkNet = checkNet;
    }

    /** Whether closing the no-network dialog also closes the screen. */
    public void isNeedFinishCurrentActivity(boolean finish) {
        // Only forwards to setShowNetDialog, so both methods write the one flag that performClick
        // passes to showDialog.
        setShowNetDialog(finish);
    }

    public void setShowNetDialog(boolean showNetDialog) {
        this.showNetDialog = showNetDialog;
    }
	@Override
	public boolean performClick() {

		// The dialog branch returns true without calling super, so no click listener runs; the
		// context must be an Activity here or the cast throws.
		if (!NetworkUtils.isNetworkAvailable(context) && checkNet) {
			DialogManager.getInstance().showDialog((Activity) context, DialogText.fromResource(R.string.bad_net, context),showNetDialog);
		} else {
			return super.performClick();
		}
		return true;
	}

}
