/*
 * Runnable posted by LoginKeyboardListener that makes the loginRegister view visible, reaching the
 * activity through the listener's activity field.
 */
package com.brimelia.user.ui;

import android.view.View;

import com.brimelia.R;

class LoginDelayedShowRunnable implements Runnable {

    final LoginKeyboardListener listener;

    LoginDelayedShowRunnable(LoginKeyboardListener listener){
        this.listener = listener;
    }

    @Override
    public void run(){
        listener.activity.findViewById(R.id.loginRegister).setVisibility(View.VISIBLE);
    }
}
