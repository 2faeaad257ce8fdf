/*
 * Closes LoginActivity on any click, whichever view this listener is attached to.
 */
package com.brimelia.user.ui;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginCloseListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }

}
