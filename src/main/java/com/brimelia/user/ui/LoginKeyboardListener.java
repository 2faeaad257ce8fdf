/*
 * Detects the soft keyboard on LoginActivity from changes in layout height. On each show or hide
 * it hides or re-shows loginRegister, toggles the activity's CollapsibleLayout, and shows or hides
 * loginKeyboardBar. onGlobalLayout fires on every layout pass, so keyboardVisible makes it act
 * only when the state flips.
 */
package com.brimelia.user.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.brimelia.R;
import com.brimelia.user.CollapsibleLayout;

class LoginKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * To check keyboard visibility
     */
    boolean keyboardVisible;

    final LoginActivity activity;

    LoginKeyboardListener(LoginActivity activity){
        this.activity = activity;
        this.keyboardVisible = false;
    }

    @Override
    public void onGlobalLayout(){
        // Above 100 pixels of lost height the keyboard counts as shown: 1920 - 1100 = 820 counts
        // as shown, while 1920 - 1880 = 40 does not.
        int heightDiff = activity.rootLayout.getRootView().getHeight() - activity.rootLayout.getHeight();
        if (heightDiff > 100) {
            if (!keyboardVisible) {
                // loginHelper is created lazily on the first transition in either direction, so
                // toggle alternates in step with keyboardVisible.
                if (null == activity.loginHelper)
                    activity.loginHelper = new CollapsibleLayout(activity.alphaLayout, activity.thirdLoginLayout);
                activity.findViewById(R.id.loginRegister).setVisibility(View.GONE);
                activity.loginHelper.toggle();
                keyboardVisible = true;
                activity.findViewById(R.id.loginKeyboardBar).setVisibility(View.VISIBLE);
            }
        } else {
            if (keyboardVisible) {
                if (null == activity.loginHelper)
                    activity.loginHelper = new CollapsibleLayout(activity.alphaLayout, activity.thirdLoginLayout);
                // loginRegister comes back 10 ms later through LoginDelayedShowRunnable rather
                // than at once.
                activity.findViewById(R.id.loginRegister).postDelayed(new LoginDelayedShowRunnable(this), 10);
                activity.loginHelper.toggle();
                keyboardVisible = false;
                activity.findViewById(R.id.loginKeyboardBar).setVisibility(View.INVISIBLE);
            }
        }
    }
}
