/*
 * Click handler for the contact-binding registration screen: back finishes, skip opens
 * login-and-bind with no username, and next submits the activity's query.
 */
package com.brimelia.user.ui;

import android.view.View;

import com.brimelia.R;

  class RegisterBindContactClickListener implements View.OnClickListener {
    final RegisterBindContactInfoActivity activity;

    RegisterBindContactClickListener(RegisterBindContactInfoActivity ctx) {
      this.activity = ctx;
    }

    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.back_bt:
          this.activity.finish();
          break;
        case R.id.skip_textview:
          this.activity.openLoginAndBind(null);
          break;
        case R.id.next_bt:
          // The submit task decides on success whether to chain a bind or go home.
          new BindContactSubmitTask(this.activity).execute(activity.query);
          break;
      }
    }
  }
